/*
 * Runs the last step of circle creation. It takes the CircleEntity passed in the "circle" extra,
 * lets the user pick an avatar, and posts everything to "/circle/addcircle". Picking starts from a
 * dialog whose listeners hand off to other activities, and their results come back to
 * onActivityResult. There, request codes 0 (album) and 1 (camera) both lead to cropImage. The crop
 * is started with code 2 and returns a bitmap that setAvatarFromIntent stores in avatarBitmap.
 * submitCircle then sends that bitmap with the form fields through CreateCircleCallback. The
 * activity is pushed on ActivityStack at creation and popped by both back paths.
 */
package com.calsania.quanzi.android.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.po.CircleEntity;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.RoundBitmapUtils;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 创建圈子第四步：上传圈子头像并提交圈子信息
 */
public class CreateCircleStep4Activity extends BaseActivity implements
		 OnClickListener {
	private TextView titleText;
	private ImageView backButton;
	private TextView stepText;
	ImageView avatarImage;
	private RadioGroup radioGroup;
	Button submitButton;
	Bitmap avatarBitmap;
	private CircleEntity circle;
	CustomToast toast;

	/**
	 * 初始化views
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.create_circle_step_back);
		avatarImage = (ImageView) findViewById(R.id.create_circle_step_cover);
		submitButton = (Button) findViewById(R.id.create_circle_step_submit);
		radioGroup = (RadioGroup) findViewById(R.id.create_circle_step_radiogroup);
		avatarImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Until a cropped image arrives, avatarBitmap holds this default resource bitmap, so
		// submitting without choosing an avatar uploads it.
		avatarBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.add_avatar_img); // 设置默认头像
		radioGroup.setOnCheckedChangeListener(new CoverStyleChangeListener(this));
		titleText = (TextView) findViewById(R.id.create_circle_step_title_text);
		titleText.setText("创建圈子-上传头像");
		stepText = (TextView) findViewById(R.id.create_circle_step_text);
		stepText.setText("4");
	}

	private void setAvatarFromIntent(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		// With no extras, the current avatarBitmap and its preview are kept unchanged.
		if (bundle != null) {
			// Reads the "data" extra, which the crop intent fills because it asks for return-data;
			// this unrounded bitmap is what gets uploaded, while only a rounded copy is shown.
			avatarBitmap = (Bitmap) bundle.getParcelable("data");
			Drawable drawable = new BitmapDrawable(
					RoundBitmapUtils.toRoundBitmap(avatarBitmap));
			ViewCompat.setBackground(avatarImage, drawable);
		}
	}

	private void submitCircle() {
		// 不能再点击提交按钮
		submitButton.setClickable(false);
		String url = "/circle/addcircle";
		String userId = new UserSession(getApplicationContext()).getUserId(); // 获取用户id，也即圈主id
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("classes.id", circle.classes));
		params.add(new BasicNameValuePair("name", circle.name));
		// The address is optional. It is sent only when place is set, and latitude and longitude
		// only when place and both coordinates are non-null, so coordinates without a place are
		// dropped.
		if (circle.place != null) {
			params.add(new BasicNameValuePair("address", circle.place));
			if (circle.latitude != null && circle.longitude != null) {
				params.add(new BasicNameValuePair("latitude",
						String.valueOf(circle.latitude)));
				params.add(new BasicNameValuePair("longitude",
						String.valueOf(circle.longitude)));
			}
		}
		params.add(new BasicNameValuePair("introduce", circle.introduce));
		params.add(new BasicNameValuePair("userDetail.id", userId));
		params.add(new BasicNameValuePair("mark", "0"));
		// The avatar travels as a separate third argument to execute, alongside the url and the
		// form params.
		new CreateCircleCallback(this).execute(url, params, avatarBitmap);
	}

	/**
	 * 创建选择头像方式的对话框
	 */
	final void showAvatarDialog() {
		final Dialog dialog = new Dialog(CreateCircleStep4Activity.this,
				R.style.Dialog);
		View view = LayoutInflater.from(CreateCircleStep4Activity.this)
				.inflate(R.layout.dialog_custom, null);
		final TextView textView1 = (TextView) view
				.findViewById(R.id.camera_dialog_head);
		final TextView textView2 = (TextView) view
				.findViewById(R.id.photo_dialog_head);
		final TextView textView3 = (TextView) view
				.findViewById(R.id.cancel_dialog_head);
		textView1.setOnClickListener(new TakePhotoClickListener(this, dialog));
		textView2.setOnClickListener(new CircleImageAlbumListener(this, dialog));
		textView3.setOnClickListener(new DialogCancelClickListener(this, dialog));
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER_VERTICAL);
		WindowManager.LayoutParams wl = window.getAttributes();
		// The width is fixed at 220 dp converted to pixels for this screen;
		// onWindowAttributesChanged then applies the changed params before show.
		wl.width = DensityUtil.dipToPx(CreateCircleStep4Activity.this, 220);
		dialog.onWindowAttributesChanged(wl);
		dialog.show();
	}

	/**
	 * 截取图片
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Aspect 1:1 and a 320 by 320 output give a square avatar, and return-data asks the
		// cropper to put the bitmap in the result extras.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		System.out.print(uri + "");
		System.out.print("path==" + uri.getPath());
		// Request code 2 routes the crop result to the setAvatarFromIntent branch of
		// onActivityResult.
		CreateCircleStep4Activity.this.startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A resultCode of 0 equals Activity.RESULT_CANCELED, so a cancelled pick, photo or crop
		// changes nothing.
		if (resultCode == 0) { // 没有上一个界面返回来的数据
		} else {
			switch (requestCode) {
			case 0:// 相册
				cropImage(data.getData());
				break;
			case 1:// 相机
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// Expects the camera photo at this fixed path under external storage, so the
					// path is only used while that storage is mounted.
					File tempFile = new File(
							Environment.getExternalStorageDirectory()
									+ "/DCIM/camera/faceImage.JPEG");
					cropImage(Uri.fromFile(tempFile));
				} else {
					ToastUtil.showToast(this.getApplicationContext(), "未找到存储卡，无法存储照片！");
				}
				break;
			case 2:// 获取裁剪后的图片
				if (data != null) { // 数据不为空
					setAvatarFromIntent(data);
				}
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选择头像
		case R.id.create_circle_step_cover:
			showAvatarDialog();
			break;
		// 返回上一步
		case R.id.create_circle_step_back:
			ActivityStack.getInstance().pop();
			break;
		// 提交圈子创始信息
		case R.id.create_circle_step_submit:
			// A new toast is created before each submit, replacing any earlier one in the
			// package-visible field.
			toast = new CustomToast(CreateCircleStep4Activity.this);
			submitCircle();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_circle_step4);
		ActivityStack.getInstance().push(this);
		// 接收上一个页面传过来的圈子实体
		circle = (CircleEntity) this.getIntent().getSerializableExtra("circle");
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// Back pops this activity from ActivityStack and returns false without calling
		// super.onKeyDown, so the default back handling is not started; other keys keep the
		// default behaviour.
		case KeyEvent.KEYCODE_BACK:
			ActivityStack.getInstance().pop();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
