/*
 * Last registration step: collects an avatar, nickname, password and gender, then posts them
 * together with the userinfo extra from the previous page. Every control's click goes to one
 * onClick, which toggles password visibility, records gender, opens the avatar source dialog or
 * calls doRegist. Images come back through onActivityResult: gallery and camera results go to the
 * system crop intent, and the crop result sets the bitmap that doRegist requires. The back key and
 * the back arrow both open showExitDialog instead of leaving.
 */
package com.calsania.quanzi.android.activity.user;

import com.calsania.quanzi.android.activity.circle.CircleImageAlbumListener;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.po.UserInfoModel;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.DrawableUtil;
import com.calsania.quanzi.android.util.Md5;
import com.calsania.quanzi.android.util.RoundBitmapUtils;
import com.calsania.quanzi.android.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类描述：注册第3页：完善用户信息页面（第3个页面）
 */
public class RegisterPage3Activity extends BaseActivity implements View.OnClickListener {

	private ImageView backView, avatarView, maleView,femaleView, passwordToggleView;
	private EditText nickNameEdit, passwordEdit;
	TextView registerButton;
	/**
	 * Cropped avatar; it is null until a crop returns data, and doRegist will not submit while it
	 * is null.
	 */
	private Bitmap bitmap;
	/**
	 * 0 means not chosen, 1 male, 2 female, set in onClick; doRegist rejects 0 and sends "男" for 1
	 * and "女" otherwise.
	 */
	private int gender = 0;
	Context context = this;

	/**
	 * Request codes matched in onActivityResult; cropImage passes the literal 2, which equals
	 * PHOTO_REQUEST_CUT, so its reply reaches the crop case.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 0;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 2;// 结果

	/**
	 * Takes the bitmap from the "data" extra that return-data=true asks the crop activity to fill,
	 * then shows a rounded copy; without extras the previous bitmap stays.
	 */
	private void doSetImage(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			bitmap = bundle.getParcelable("data");
			avatarView.setImageBitmap(RoundBitmapUtils.toRoundBitmap(bitmap));
		}
	}

	/** 注册 */
	private void doRegist() {
		// Checks run in the order nickname, avatar, password, gender, each returning at the first
		// failure with a toast; for example, an empty nickname with no avatar reports only the
		// nickname.
		String nickName = nickNameEdit.getText().toString().trim();
		if(nickName == null || nickName.length() == 0) {
			ToastUtil.showToast(context, "昵称不可为空");
			return;
		}
		
		if (bitmap == null) {
			ToastUtil.showToast(context, "请选择头像");
			return;
		}

		String password = passwordEdit.getText().toString();
		// Length is taken on the untrimmed text, so any 8 characters pass; the value is then
		// replaced by its Md5 digest.
		if (password == null || password.length() < 8) {
			ToastUtil.showToast(context, "密码不可以为空或小于8位");
			return;
		}
		Md5 md5 = new Md5();
		password = md5.digest(password);
		
		if(gender == 0) {
			ToastUtil.showToast(context, "请选择性别");
			return;
		}
		String genderParam = gender == 1? "男":"女";
		// UserInfoModel that VerifyResultRunnable copied into this intent; its phone and id go out
		// as the userInfo fields.
		UserInfoModel userInfo = (UserInfoModel)getIntent().getSerializableExtra("userinfo");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userInfo.phone", userInfo.phone));
		params.add(new BasicNameValuePair("userInfo.id", userInfo.id));
		
		params.add(new BasicNameValuePair("gender", genderParam));
		params.add(new BasicNameValuePair("userInfo.pass", password));
		params.add(new BasicNameValuePair("nickName", nickName));
		// Disabled before sending so repeated taps cannot post twice; this class never makes it
		// clickable again.
		registerButton.setClickable(false);
		// Posts the fields and the avatar bitmap to /register/newuser with a 20000 ms connect
		// timeout.
		new RegisterPage3RegisterCallback(this).setConnectTimeout(20000).execute("/register/newuser",params, bitmap);
	}
	
	/**
	 *  显示关闭对话框
	 */
	private void showExitDialog() {
		// Reuses the delete_dialog layout with new texts: confirm goes to
		// RegisterPage3ExitClickListener, cancel goes to RegisterPage3DismissClickListener, and a
		// touch outside also closes it.
		final Dialog dialog = new Dialog(this, R.style.DeleteDialog);
		dialog.setContentView(R.layout.delete_dialog);
		TextView contentView = (TextView) dialog.findViewById(R.id.dialog_content);
		contentView.setText("确定退出么？这意味着放弃之前的操作");
		TextView confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
		confirm.setText("退出");
		confirm.setOnClickListener(new RegisterPage3ExitClickListener(this, dialog));
		TextView cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new RegisterPage3DismissClickListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	public void initViews() {
		avatarView = (ImageView) findViewById(R.id.chat_setting_avatar);
		nickNameEdit = (EditText) findViewById(R.id.register_nickname_edit);
		passwordEdit = (EditText) findViewById(R.id.register_password_edit);
		passwordToggleView = (ImageView) findViewById(R.id.register_eye_toggle);
		maleView = (ImageView) findViewById(R.id.register_male);
		femaleView = (ImageView) findViewById(R.id.register_female);
		registerButton = (TextView) findViewById(R.id.register_button);
		backView = (ImageView) findViewById(R.id.back);
		
		backView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		passwordToggleView.setOnClickListener(this);
		maleView.setOnClickListener(this);
		femaleView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	// 裁剪图片
	public void cropImage(Uri uri) {
		// Requests a square 200 by 200 crop returned inline as data, which is the extra that
		// doSetImage reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		System.out.print("" + uri);
		System.out.print("path==" + uri.getPath());
		startActivityForResult(intent, 2);
	}
	
	// 获取图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results are ignored; the superclass receives every result afterwards.
		if (resultCode != RESULT_CANCELED) {

			switch (requestCode) {

			case PHOTO_REQUEST_GALLERY:
				Uri uri = data.getData();
				cropImage(uri);
				break;

			case PHOTO_REQUEST_TAKEPHOTO:

				// Camera flow: cropping reads a fixed faceImage.JPEG under DCIM/camera, so it runs
				// only when external storage is mounted; otherwise a toast reports that no card
				// was found.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					cropImage(Uri.fromFile(new File(Environment
							.getExternalStorageDirectory()
							+ "/DCIM/camera/faceImage.JPEG")));
				} else {
					ToastUtil.showToast(getApplicationContext(), "未找到存储卡，无法存储照片！");
				}

				break;

			case PHOTO_REQUEST_CUT:
				if (data != null)
					doSetImage(data);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 视图切换密码明文密文
		if (passwordToggleView.getId() == id) {
			// An exact match on masked text switches to visible text with the reveal icon; any
			// other input type switches back to masked text with the conceal icon.
			if (passwordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				passwordToggleView.setImageResource(R.drawable.ic_reveal);
				passwordEdit
						.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
			} else {
				passwordToggleView.setImageResource(R.drawable.ic_conceal);
				passwordEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
			}
		}

		else if (maleView.getId() == id) {
			// Highlights this choice, grays the other and records 1; the female branch mirrors
			// this with 2.
			DrawableUtil.setImageDrawable(maleView, getResources().getDrawable(
					R.drawable.ic_hl_radio_button));
			DrawableUtil.setImageDrawable(femaleView, getResources().getDrawable(
					R.drawable.ic_gray_radio_button));
			gender = 1;
		}

		else if (femaleView.getId() == id) {
			DrawableUtil.setImageDrawable(maleView, getResources().getDrawable(
					R.drawable.ic_gray_radio_button));
			DrawableUtil.setImageDrawable(femaleView, getResources().getDrawable(
					R.drawable.ic_hl_radio_button));
			gender = 2;
		}
		// 点击注册
		else if (registerButton.getId() == id) {
			doRegist();
		}
		// 点击头像
		else if (avatarView.getId() == id) {

			// Avatar source dialog: the album, camera and cancel listeners each receive dlg so
			// they can close it; the window is centred vertically and 220 dp wide.
			final Dialog dlg = new Dialog(this, R.style.MyDialogStyle);
			LayoutInflater inflater = LayoutInflater.from(this);
			View selectPicView = inflater.inflate(
					R.layout.popup_selector_pic, null);
			dlg.setContentView(selectPicView);

			TextView select = (TextView) selectPicView
					.findViewById(R.id.take_photo);
			TextView photo = (TextView) selectPicView
					.findViewById(R.id.make_photo);
			TextView cancel = (TextView) selectPicView
					.findViewById(R.id.cancel);
			select.setOnClickListener(new CircleImageAlbumListener(this, dlg));
			photo.setOnClickListener(new RegisterPage3CameraClickListener(this, dlg));
			cancel.setOnClickListener(new RegisterPage3CancelClickListener(this,dlg));

			Window window = dlg.getWindow();
			window.setGravity(Gravity.CENTER_VERTICAL);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = DensityUtil.dipToPx(this, 220);
			dlg.onWindowAttributesChanged(lp);
			dlg.show();
		}
		//返回按钮
		else if(backView.getId() == id) {
			showExitDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it, so the focused field stays visible above the
		// keyboard.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_register_page3);
		// Pushed onto the shared ActivityStack that pop and finishAll act on elsewhere in this
		// package.
		ActivityStack.getInstance().push(this);
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed to the same exit confirmation as the back arrow.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
