/*
 * Single-field editor for the nickname: it fills the box from the "nickName" extra and puts the
 * cursor at the end, while going back and confirming are left to listener objects built with this
 * activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;

public class MyDataNickNameModifyActivity extends BaseActivity {
	EditText nicknameEdit;
	private TextView titleView;
	private ImageView confirmButton;
	private ImageView backButton;
	private String initialNickName; 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifynickname);
		nicknameEdit = (EditText) findViewById(R.id.nickname_modify_edit);
		titleView = (TextView) findViewById(R.id.title_text_tv);
		backButton = (ImageView) findViewById(R.id.title_back);
		titleView.setText("昵称");
		confirmButton = (ImageView) findViewById(R.id.title_confirm);
		backButton.setOnClickListener(new NickNameCloseListener(this));
		initialNickName=getIntent().getExtras().getString("nickName");
		nicknameEdit.setText(initialNickName);
		// The length is read only when the extra exists; with no "nickName" value the box starts
		// empty and the cursor is not moved.
		if(initialNickName!=null)nicknameEdit.setSelection(initialNickName.length());
		confirmButton.setOnClickListener(new NickNameConfirmListener(this));
	}
}
