/*
 * Shared one-line editor for the signature and six profile fields. The "flag" extra picks the
 * title and is copied into fieldFlag: 0 is the signature, which is also prefilled from the
 * "signature" extra. Flags 4 to 9 are occupation, education, job intention, contact, work
 * experience and self description. The isWorkExperience extra switches the box to number input,
 * and back and confirm go to listener objects built with this activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;

public class MyDataSignatureModifyActivity extends BaseActivity {
	EditText contentEdit;
	private TextView titleView;
	private ImageView confirmButton;
	private ImageView backButton;
	/**
	 * Stays -1 unless setupFromFlag matches. That covers a missing flag, which is read as -2, and
	 * flags 1 to 3 or above 9; in those cases the title is also left unset.
	 */
	int fieldFlag = -1;
	private boolean isWorkExperience = false;

	/**
	 * Needs titleView and contentEdit bound first. Only flag 0 preloads text; for 4 to 9 the box
	 * starts empty. Each branch re-reads the extra, so a flag of 7 is compared five times before
	 * the title and fieldFlag are set to 7.
	 */
	private void setupFromFlag() {
			if (getIntent().getExtras().getInt("flag", -2) == 0) {
				fieldFlag = 0;
				titleView.setText("签名");
				contentEdit.setText(getIntent().getExtras().getString(
						"signature"));
			} else if (4 ==  getIntent().getExtras().getInt("flag",-2)) {
				titleView.setText("职业");
				fieldFlag = 4;
			} else if (5 ==  getIntent().getExtras().getInt("flag",-2)) {
				titleView.setText("学历");
				fieldFlag = 5;
			} else if (6 ==  getIntent().getExtras().getInt("flag",-2)) {
				titleView.setText("求职意向");
				fieldFlag = 6;
			} else if (7 ==  getIntent().getExtras().getInt("flag",-2)) {
				titleView.setText("联系方式");
				fieldFlag = 7;
			} else if (8 ==  getIntent().getExtras().getInt("flag",-2)) {
				titleView.setText("工作经验");
				fieldFlag = 8;
			} else if (9 ==  getIntent().getExtras().getInt("flag",-2)) {
				titleView.setText("自我描述");
				fieldFlag = 9;
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifysignature);
		contentEdit = (EditText) findViewById(R.id.signature_modify_edit);
		titleView = (TextView) findViewById(R.id.title_text_tv);
		backButton = (ImageView) findViewById(R.id.title_back);
		isWorkExperience = this.getIntent().getBooleanExtra(
				"isWorkExperience", false);
		if (isWorkExperience) {
			// TYPE_CLASS_NUMBER without the signed or decimal flags limits typing to digits, in
			// line with the numeric parse in MyDataEditActivity.submitProfile.
			contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		confirmButton = (ImageView) findViewById(R.id.title_confirm);
		backButton.setOnClickListener(new SignatureCloseListener(this));
		// Runs only after the views are found, because it writes to both the title and the box.
		setupFromFlag();
		confirmButton.setOnClickListener(new SignatureConfirmListener(this));
	}
}
