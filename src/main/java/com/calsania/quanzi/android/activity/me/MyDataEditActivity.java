/*
 * Shows an editable profile form filled from the UserDetailVO passed in the "userDetailVO" extra,
 * and posts the edited values to the server. onCreate binds the views and rows and then fills
 * them. If there is no profile, it shows a toast and finishes instead. Six of the rows open
 * MyDataSignatureModifyActivity with a flag equal to the request code. onActivityResult copies
 * each returned string into the matching view and sets modified. submitProfile posts only when
 * modified is set, a nickname is present and the work experience check passes. calendar holds the
 * birth date used by both the picker and the posted value.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DateUtil;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyDataEditActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Profile received from the launching screen; fillProfile reads every field from it and
	 * submitProfile takes the id from it.
	 */
	UserDetailVO userDetail;
	private Context appContext;
	private TextView titleView;
	private ImageView backButton;
	private ImageView confirmButton;
	private EditText signatureEdit;
	private EditText nicknameEdit;
	private EditText genderEdit;
	private TextView cityText;
	private EditText schoolEdit;
	private TextView occupationText;
	private TextView educationText;
	private TextView jobIntentionText;
	private TextView contactText;
	private TextView workExperienceText;
	private EditText selfDescriptionEdit;
	private RelativeLayout nicknameRow;
	private RelativeLayout avatarRow;
	private RelativeLayout genderRow;
	private RelativeLayout cityRow;
	private RelativeLayout schoolRow;
	private RelativeLayout birthdayRow;
	private RelativeLayout occupationRow;
	private RelativeLayout educationRow;
	private RelativeLayout jobIntentionRow;
	private RelativeLayout contactRow;
	private RelativeLayout workExperienceRow;
	private RelativeLayout selfDescriptionRow;
	// 是否修改资料
	boolean modified = false;
	// 默认初始化对象为当前时间
	Calendar calendar = Calendar.getInstance();
	/**
	 * Used only for the posted birth value, e.g. a calendar on 5 March 1990 gives "1990-03-05";
	 * the text shown in birthText comes from DateUtil instead.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);
	/**
	 * submitProfile only tests whether this is empty; the date actually sent comes from calendar.
	 */
	TextView birthText;

	/**
	 * Finds all twelve rows. The six rows handled in onClick share this activity as their
	 * listener. The avatar, nickname, birthday, city and school rows each get a separate listener
	 * object built with this activity, and the gender row gets no listener here.
	 */
	private void bindRows() {
		avatarRow = (RelativeLayout) findViewById(R.id.avatar_row);
		nicknameRow = (RelativeLayout) findViewById(R.id.nickname_row);
		birthdayRow = (RelativeLayout) findViewById(R.id.birthday_row);
		cityRow = (RelativeLayout) findViewById(R.id.city_row);
		schoolRow = (RelativeLayout) findViewById(R.id.school_row);
		occupationRow = (RelativeLayout) findViewById(R.id.occupation_row);
		educationRow = (RelativeLayout) findViewById(R.id.education_row);
		jobIntentionRow = (RelativeLayout) findViewById(R.id.jobintension_row);
		contactRow = (RelativeLayout) findViewById(R.id.contact_row);
		workExperienceRow = (RelativeLayout) findViewById(R.id.workexperience_row);
		selfDescriptionRow = (RelativeLayout) findViewById(R.id.selfDescription_row);
		genderRow = (RelativeLayout) findViewById(R.id.gender_row);
		occupationRow.setOnClickListener(this);
		educationRow.setOnClickListener(this);
		jobIntentionRow.setOnClickListener(this);
		contactRow.setOnClickListener(this);
		workExperienceRow.setOnClickListener(this);
		selfDescriptionRow.setOnClickListener(this);
		avatarRow.setOnClickListener(new SignatureEditOpenListener(this));
		nicknameRow.setOnClickListener(new NickNameEditOpenListener(this));
		birthdayRow.setOnClickListener(new EditActionListener(this));
		cityRow.setOnClickListener(new CityEditOpenListener(this));
		schoolRow.setOnClickListener(new SchoolEditOpenListener(this));
	}

	/**
	 * Must run before fillProfile, which writes into every view found here.
	 */
	private void bindViews() {
		signatureEdit = (EditText) findViewById(R.id.signature_edit);
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		birthText = (TextView) findViewById(R.id.birthday_edit);
		birthText.setEnabled(true);
		genderEdit = (EditText) findViewById(R.id.gender_edit);
		cityText = (TextView) findViewById(R.id.city_edit);
		cityText.setEnabled(true);
		schoolEdit = (EditText) findViewById(R.id.school_edit);
		occupationText = (TextView) findViewById(R.id.occupation_edit);
		educationText = (TextView) findViewById(R.id.education_edit);
		jobIntentionText = (TextView) findViewById(R.id.jobintension_edit);
		contactText = (TextView) findViewById(R.id.contact_edit);
		workExperienceText = (TextView) findViewById(R.id.workexperience_edit);
		selfDescriptionEdit = (EditText) findViewById(R.id.selfDescription_edit);
	}

	/**
	 * 弹出出生日期选择框
	 */
	public void showBirthdayPicker() {
		BirthDateSetListener dateSetListener = new BirthDateSetListener(this);
		// The dialog opens on the date held in calendar: today by default, or the stored birth
		// date once fillProfile has loaded it.
		DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		// Cancelling is routed to its own listener object, separate from the one that receives the
		// chosen date.
		dialog.setOnCancelListener(new BirthCancelListener(this));

		dialog.setTitle("请选择出生日期");
		dialog.show();
	}

	/**
	 * Copies userDetail into the views. Nickname, gender and birth are written only when non-null,
	 * so otherwise those views keep their layout text. Birth is both formatted for display and
	 * loaded into calendar, so the picker and the posted value start from it.
	 */
	public void fillProfile(UserDetailVO profile) {
		signatureEdit.setText(userDetail.signature);
		if(userDetail.nickName!=null){
			nicknameEdit.setText(userDetail.nickName);
		}
		if(userDetail.gender!=null){
			genderEdit.setText(userDetail.gender);
		}
		if (userDetail.birth != null) {
			String birthString = DateUtil.formatDateDefault(userDetail.birth);
			birthText.setText(birthString);
			calendar.setTime(new Date(userDetail.birth));
		}
		cityText.setText(userDetail.city);
		schoolEdit.setText(userDetail.school);
		occupationText.setText(userDetail.occupation);
		educationText.setText(userDetail.education);
		jobIntentionText.setText(userDetail.jobIntension);
		contactText.setText(userDetail.contactWay);
		workExperienceText.setText(userDetail.workExperience);
		selfDescriptionEdit.setText(userDetail.selfDescription);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Set on every return from a child screen, whatever its codes; submitProfile checks only
		// this flag to decide whether anything changed.
		modified = true;
		/*
		 * 当前Activity中监听到的result界面跳转 requestCode是在最初启动第二个界面的Intent中设置的int值
		 * resultCode是在第二个界面finish的时候设定的setResult()方法中传入的int值
		 */
		if ((requestCode == 0)
				&& (resultCode == 0) && (data != null)) {
			signatureEdit.setText(data.getStringExtra("signatureBack"));
		}
		if ((requestCode == 1)
				&& (resultCode == 1)
				&& (data != null)) {
			nicknameEdit.setText(data.getStringExtra("nickNameBack"));
		}
		if ((requestCode == 2)
				&& (resultCode == 2)
				&& (data != null)) {
			schoolEdit.setText(data.getStringExtra("schoolBack"));
		}
		if ((requestCode == 3)
				&& (resultCode == 3)
				&& (data != null)) {
			cityText.setText(data.getStringExtra("cityBack"));
		}
		if ((requestCode == 4)
				&& (resultCode == 4)
				&& (data != null)) {
			occupationText.setText(data.getStringExtra("occupation"));
		}
		if ((requestCode == 5)
				&& (resultCode == 5)
				&& (data != null)) {
			educationText.setText(data.getStringExtra("education"));
		}
		if ((requestCode == 6)
				&& (resultCode == 6)
				&& (data != null)) {
			jobIntentionText.setText(data.getStringExtra("jobintension"));
		}
		if ((requestCode == 7)
				&& (resultCode == 7)
				&& (data != null)) {
			contactText.setText(data.getStringExtra("contactway"));
		}
		if ((requestCode == 8)
				&& (resultCode == 8)
				&& (data != null)) {
			workExperienceText.setText(data.getStringExtra("workexperience"));
		}
		if ((requestCode == 9)
				&& (resultCode == 9)
				&& (data != null)) {
			selfDescriptionEdit.setText(data.getStringExtra("selfdescription"));
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.occupation_row:
			intent.setClass(MyDataEditActivity.this,
					MyDataSignatureModifyActivity.class);
			intent.putExtra("flag", 4);
			startActivityForResult(intent, 4);
			break;
		case R.id.education_row:
			intent.setClass(MyDataEditActivity.this,
					MyDataSignatureModifyActivity.class);
			intent.putExtra("flag", 5);
			startActivityForResult(intent, 5);
			break;
		case R.id.jobintension_row:
			intent.setClass(MyDataEditActivity.this,
					MyDataSignatureModifyActivity.class);
			intent.putExtra("flag", 6);
			startActivityForResult(intent, 6);
			break;
		case R.id.contact_row:
			intent.setClass(MyDataEditActivity.this,
					MyDataSignatureModifyActivity.class);
			intent.putExtra("flag", 7);
			startActivityForResult(intent, 7);
			break;
		case R.id.workexperience_row:
			intent.setClass(MyDataEditActivity.this,
					MyDataSignatureModifyActivity.class);
			intent.putExtra("flag", 8);
			// Makes the editor switch its box to number input for this field.
			intent.putExtra("isWorkExperience", true);
			startActivityForResult(intent,
					8);
			break;
		case R.id.selfDescription_row:
			intent.setClass(MyDataEditActivity.this,
					MyDataSignatureModifyActivity.class);
			intent.putExtra("flag", 9);
			startActivityForResult(intent,
					9);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyuserprofile);
		appContext = getApplicationContext();
		userDetail = (UserDetailVO) getIntent().getExtras().getSerializable(
				"userDetailVO");
		titleView = (TextView) findViewById(R.id.title_text_tv);
		backButton = (ImageView) findViewById(R.id.title_back);
		confirmButton = (ImageView) findViewById(R.id.title_confirm);
		titleView.setText("修改资料");
		confirmButton.setOnClickListener(new EditSaveListener(this));
		backButton.setOnClickListener(new EditCloseListener(this));
		if (userDetail != null) {
			bindViews();
			bindRows();
			fillProfile(userDetail);
		} else {
			ToastUtil.showToast(this, "获取个人资料失败！请重试");
			finish();
		}
	}

	/**
	 * Writes the current nickname and signature text to UserSession through the application
	 * context, separately from the server post.
	 */
	final void saveProfileCache() {
		new UserSession(appContext).setNickNameAndSignature(nicknameEdit.getText().toString(), signatureEdit.getText()
				.toString());
	}

	/**
	 * Builds the update form: id first, nickname required, and every other field added only when
	 * its view is non-empty, so an emptied optional field is left out rather than sent blank. Each
	 * failed check shows a message and returns before anything is posted.
	 */
	final void submitProfile() {
		if (!modified) {
			ToastUtil.showTip(this, "尚未修改内容！");
			return;
		}
		List<NameValuePair> postForm = new ArrayList<NameValuePair>();
		postForm.add(new BasicNameValuePair("id", userDetail.id));
		if (!TextUtils.isEmpty(nicknameEdit.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.nickName",
					nicknameEdit.getText().toString()));
		} else {
			ToastUtil.showTip(MyDataEditActivity.this, "昵称不可为空");
			return;
		}
		if (!TextUtils.isEmpty(signatureEdit.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.signature",
					signatureEdit.getText().toString()));
		}
		if (!TextUtils.isEmpty(cityText.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.city", cityText
					.getText().toString()));
		}
		if (!TextUtils.isEmpty(schoolEdit.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.school", schoolEdit
					.getText().toString()));
		}
		// Only the emptiness of birthText is tested; the value sent is calendar formatted by
		// dateFormat.
		if (!TextUtils.isEmpty(birthText.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.birth", dateFormat
					.format(calendar.getTime())));
		}
		if (!TextUtils.isEmpty(occupationText.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.occupation",
					occupationText.getText().toString()));
		}
		if (!TextUtils.isEmpty(educationText.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.education",
					educationText.getText().toString()));
		}
		if (!TextUtils.isEmpty(jobIntentionText.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.jobIntension",
					jobIntentionText.getText().toString()));
		}
		if (!TextUtils.isEmpty(contactText.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.contactWay",
					contactText.getText().toString()));
		}
		if (!TextUtils.isEmpty(workExperienceText.getText())) {
			short workexperienceTmp;
			// Short.parseShort rejects non-numbers and values past 32767, e.g. "40000", with the
			// same message that values over 127 such as "200" get. A value that passes is sent as
			// the original text, not as the parsed number.
			try {
				workexperienceTmp = Short.parseShort(workExperienceText
						.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(getApplicationContext(), "工作经验请输入数字0-127",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (workexperienceTmp > 127) {
				Toast.makeText(getApplicationContext(), "工作经验请输入数字0-127",
						Toast.LENGTH_LONG).show();
				return;
			} else {
				postForm.add(new BasicNameValuePair("userDetail.workExperience",
						workExperienceText.getText().toString()));
			}
		}
		if (!TextUtils.isEmpty(selfDescriptionEdit.getText())) {
			postForm.add(new BasicNameValuePair("userDetail.selfDescription",
					selfDescriptionEdit.getText().toString()));
		}
		// The endpoint path and the finished form go to EditSaveCallback, which is constructed
		// with this activity.
		new EditSaveCallback(this).execute("/userdetail/updatedetail", postForm);
	}
}
