/*
 * Single-field editor for the school: it fills the box from the "school" extra and puts the cursor
 * at the end, while going back and confirming are left to listener objects built with this
 * activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;

public class MyDataSchoolModifyActivity extends BaseActivity {
	EditText schoolEdit;
	private TextView titleView;
	private ImageView confirmButton;
	private ImageView backButton;
	private String initialSchool;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyuserschool);
		schoolEdit = (EditText) findViewById(R.id.school_modify_edit);
		titleView = (TextView) findViewById(R.id.title_text_tv);
		backButton = (ImageView) findViewById(R.id.title_back);
		titleView.setText("学校");
		confirmButton = (ImageView) findViewById(R.id.title_confirm);
		backButton.setOnClickListener(new SchoolCloseListener(this));
		initialSchool=getIntent().getExtras().getString("school");
		schoolEdit.setText(initialSchool);
		// The length is read only when the extra exists; with no "school" value the box starts
		// empty and the cursor is not moved.
		if(initialSchool!=null)schoolEdit.setSelection(initialSchool.length());
		confirmButton.setOnClickListener(new SchoolConfirmListener(this));
	}
}
