/*
 * Shows a user's home page: a header with avatar, nickname, counts and status above four fragment
 * tabs in a pull-to-refresh scroll view. onCreate finds the views, sizes the header, shows the
 * first fragment and requests the user detail for the UserSession user id, and onResume requests
 * it again on every return. Avatar changes run from the picker dialog through the gallery or
 * camera, then the system crop activity, then an upload of the cropped bitmap. Status changes run
 * from a list dialog to an update request, and tab changes go through setFragment, which needs the
 * fragments array and currentFragment that onCreate sets.
 */
package com.calsania.quanzi.android.activity.me;

import com.calsania.quanzi.android.activity.circle.CircleImageAlbumListener;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.StringArrayAdapter;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.fragment.MyGarreZaFragment;
import com.calsania.quanzi.android.http.ApiCallback;
import com.calsania.quanzi.android.manager.BaseFragmentActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.ScreenUtils;
import com.calsania.quanzi.android.util.StoragePaths;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.util.UserTags;
import com.calsania.quanzi.android.view.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("HandlerLeak")
public class MyHomePageActivity extends BaseFragmentActivity {

	private FragmentManager fragmentManager;
	/**
	 * Holds exactly four slots, filled in onCreate from the layout; setFragment hides all four by
	 * index, so each must be non-null before the first tab change.
	 */
	Fragment[] fragments = new Fragment[4];
	/**
	 * The fragment now shown. setFragment pauses it before switching, so it must be set before any
	 * tab change; onCreate sets it to fragments[0].
	 */
	private Fragment currentFragment;

	/**
	 * Set by showStatusDialog, and each call replaces it with a new dialog.
	 */
	Dialog statusDialog;
	Bitmap headBitmap;
	ImageView avatarView;
	PullToRefreshScrollView scrollView;

	private final String userDetailUrl = "/userdetail/finduserdetailvobyid";
	private final String userIdKey = "userId";

	ImageView settingsView;
	/**
	 * Null until saveHeadImage builds it; setHeaderBackground reads the file at this path.
	 */
	private String headImgPath = null;
	UserDetailVO userDetail;
	RelativeLayout headerLayout;

	TextView nicknameView;
	TextView followCountView;
	TextView fansCountView;
	TextView emotionView;

	View dividerView;
	View contentDivider;
	View tabDivider;

	RadioGroup tabGroup;
	private LinearLayout followLayout;
	private LinearLayout fansLayout;
	private ImageView backButton;
	private int statusBarHeight;

	private RadioGroup.OnCheckedChangeListener tabChangeListener = new HomeTabChangeListener(
			this);

	/**
	 * Posts the session's user id under userIdKey to the user detail endpoint, and
	 * UserInfoLoadCallback handles the reply.
	 */
	private void loadUserDetail() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair(userIdKey, new UserSession(this)
				.getUserId()));

		new UserInfoLoadCallback(this, this, userDetailUrl, params).execute();
	}

	/**
	 * Reads the cropped bitmap from the "data" extra, which is there because cropImage asks for
	 * return-data; with no extras nothing is uploaded. The bitmap is kept in headBitmap and sent
	 * with the user id on the shared thread pool, with a 20-second connect timeout, while a toast
	 * shows progress.
	 */
	private void handleCropResult(Intent data) {
		Bundle extras = data.getExtras();
		if (extras == null)
			return;

		headBitmap = extras.getParcelable("data");

		String url = "/userdetail/updateheadimg";
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("id", new UserSession(this).getUserId()));

		CustomToast toast = new CustomToast(this);
		toast.show("努力修改中", -1);
		new HeadImageUploadCallback(this, toast).setConnectTimeout(20000)
				.executeOnExecutor(ApiCallback.THREAD_POOL_EXECUTOR, url,
						params, headBitmap);
	}

	/**
	 * Caches a header image file at rootPath plus userDetail.headImg with its last four characters
	 * dropped, so a headImg ending in ".jpg" maps to the same path without that suffix; userDetail
	 * must already be loaded. With overwite true a HomeBlurTask always runs, otherwise a
	 * BlurSampleTask runs only when the file is missing, and an existing file goes straight onto
	 * the header. Each task runs on a new thread with the progress indicator on.
	 */
	final void saveHeadImage(Bitmap bitmap, boolean overwite) {
		headImgPath = StoragePaths.rootPath
				+ userDetail.headImg;
		// 去掉路径末尾的4个字符
		headImgPath = headImgPath.substring(0, headImgPath.length() - 4);
		File file = new File(headImgPath);
		File dir = new File(StoragePaths.rootPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		if (overwite) {
			setProgressBarIndeterminateVisibility(true);
			new Thread(new HomeBlurTask(this, bitmap, file)).start();
		} else if (!file.exists()) {
			setProgressBarIndeterminateVisibility(true);
			new Thread(new BlurSampleTask(this, bitmap, file)).start();
		} else {
			setHeaderBackground();
		}
	}

	/**
	 * Hides all four slots and shows the chosen one in a single transaction, so any slot may be
	 * passed, including the current one. onPause is called on the old fragment before the commit
	 * and onResume on the new one after it, and only then is currentFragment updated for the next
	 * switch.
	 */
	void setFragment(Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction()
				.hide(fragments[0]).hide(fragments[1]).hide(fragments[2])
				.hide(fragments[3]);

		currentFragment.onPause();
		transaction.show(fragment).commit();
		fragment.onResume();
		currentFragment = fragment;
	}
	
	/** Applies the status picked in the status dialog; the "none" entry (index 0) clears it. */
	void showTagDialog(String tag) {
		updateEmotion(UserTags.tags[0].equals(tag) ? "" : tag);
	}

	/**
	 * The emotion pair is left out when emotion is empty, so clearing the status sends only the
	 * id; StatusUpdateCallback still gets the empty string.
	 */
	private void updateEmotion(String emotion) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("id", new UserSession(this).getUserId()));
		if(!TextUtils.isEmpty(emotion)) {
			params.add(new BasicNameValuePair("emotion", emotion));
		}
		
		new StatusUpdateCallback(this, emotion).execute("/userdetail/updateemotion", params);
	}

	/**
	 * Builds a 220 dp wide dialog with three buttons. The view held as camera is the
	 * btn_pick_photo button and gets the album listener, while takePhoto gets
	 * TakePhotoClickListener.
	 */
	final void showPhotoPickerDialog() {
		final Dialog dialog = new Dialog(this, R.style.Dialog_Fullscreen);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.photopicker_dialog, null);

		dialog.setContentView(contentView);
		TextView camera = (TextView) contentView
				.findViewById(R.id.btn_pick_photo);
		TextView takePhoto = (TextView) contentView
				.findViewById(R.id.btn_take_photo);
		TextView cancel = (TextView) contentView
				.findViewById(R.id.btn_take_cancel);

		camera.setOnClickListener(new CircleImageAlbumListener(this,
				dialog));

		takePhoto.setOnClickListener(new TakePhotoClickListener(this, dialog));

		cancel.setOnClickListener(new DialogCancelListener(this, dialog));

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER_VERTICAL);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = DensityUtil.dp2px(MyHomePageActivity.this, 220.0F);
		dialog.onWindowAttributesChanged(params);

		dialog.show();
	}

	/**
	 * Request code 0 is the gallery result and needs data with a URI. Code 1 is the camera photo,
	 * read back from a fixed file on external storage, and code 2 is the crop result from
	 * cropImage. A cancelled result skips all three, but super is still called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// 如果是直接从相册获取
			case 0:
				cropImage(data.getData());
				break;
			// 如果是调用相机拍照时
			case 1:
				String fileName = "faceImage.JPEG";
				// Without mounted external storage the photo file cannot be read, so a toast is
				// shown and no crop starts.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File tempFile = new File(Environment
							.getExternalStorageDirectory()
							+ "/DCIM/camera/"
							+ fileName);
					cropImage(Uri.fromFile(tempFile));
				} else {
					ToastUtil.show(getApplicationContext(), "未找到存储卡，无法存储照片！");
				}
				break;
			case 2:
				if (data != null) {
					handleCropResult(data);
				}
				break;

			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	final void loadHeadImage(String url) {
		ImageLoader.getInstance().loadImage(url, new HeadImageLoadListener(this));
	}

	/**
	 * Loads the file at headImgPath as the header background. Any exception is printed and the
	 * header keeps its current background.
	 */
	private void setHeaderBackground() {
		try {
			Drawable drawable = Drawable.createFromPath(headImgPath);
			ViewCompat.setBackground(headerLayout, drawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a 250 by 350 dp dialog listing UserTags.tags under the title 状态. A tap goes to
	 * HomeItemClickListener and a touch outside closes the dialog.
	 */
	final void showStatusDialog() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_interest_dialog, null);
		statusDialog = new Dialog(this, R.style.Dialog_Fullscreen);
		statusDialog.setContentView(contentView);

		ListView statusList = (ListView) contentView
				.findViewById(R.id.list_tags);
		TextView titleView = (TextView) contentView
				.findViewById(R.id.text_title);
		titleView.setText("状态");

		statusList.setAdapter(new StringArrayAdapter(this, UserTags.tags));
		statusList.setOnItemClickListener(new HomeItemClickListener(this));

		Window window = statusDialog.getWindow();
		statusDialog.setCanceledOnTouchOutside(true);
		window.setGravity(Gravity.CENTER_VERTICAL);

		WindowManager.LayoutParams params = window.getAttributes();
		params.width = DensityUtil.dp2px(MyHomePageActivity.this, 250.0F);
		params.height = DensityUtil.dp2px(MyHomePageActivity.this, 350.0F);
		statusDialog.onWindowAttributesChanged(params);

		statusDialog.show();
	}

	/**
	 * Starts the system crop activity for a square 200 by 200 crop and asks for the bitmap back in
	 * the result extras; request code 2 sends the result to handleCropResult.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		System.out.print(uri + "");
		System.out.print("path==" + uri.getPath());

		startActivityForResult(intent, 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myhome);
		
		ImageLoader.init(this);

		tabGroup = (RadioGroup) findViewById(R.id.btn_tab_container);
		nicknameView = (TextView) findViewById(R.id.text_nickname);
		settingsView = (ImageView) findViewById(R.id.img_status);
		avatarView = (ImageView) findViewById(R.id.user_icon);
		backButton = (ImageView) findViewById(R.id.img_back);

		followCountView = (TextView) findViewById(R.id.text_follows_count);
		fansCountView = (TextView) findViewById(R.id.text_fans_count);
		emotionView = (TextView) findViewById(R.id.text_emotion);

		dividerView = findViewById(R.id.divider1);
		dividerView.setVisibility(View.GONE);

		contentDivider = findViewById(R.id.text_content_divider);
		tabDivider = findViewById(R.id.text_tab_divider);

		followLayout = (LinearLayout) findViewById(R.id.layout_follow);
		fansLayout = (LinearLayout) findViewById(R.id.layout_fans);
		headerLayout = (RelativeLayout) findViewById(R.id.layout_header);
		
		// The header height is set to the value ScreenUtils.getScreenWidth returns for this
		// window, kept in statusBarHeight.
		statusBarHeight = ScreenUtils.getScreenWidth(this.getWindow());
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
		params.height = statusBarHeight;
		headerLayout.setLayoutParams(params);

		loadUserDetail();

		backButton.setOnClickListener(new FinishClickListener(this));

		fansLayout.setOnClickListener(new FocusClickListener(this));

		followLayout.setOnClickListener(new PopularityClickListener(this));

		scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_myhome);
		fragmentManager = getSupportFragmentManager();
		fragments[0] = fragmentManager.findFragmentById(R.id.myhome_garreza_fragment);
		fragments[1] = fragmentManager.findFragmentById(R.id.myhome_comment_fragment);
		fragments[2] = fragmentManager.findFragmentById(R.id.myhome_praise_fragment);
		fragments[3] = fragmentManager.findFragmentById(R.id.myhome_hot_fragment);

		scrollView.setMode(Mode.PULL_FROM_END);
		MyGarreZaFragment garrezaFragment = (MyGarreZaFragment) fragments[0];
		// The scroll view's load-more pull is handled by the first fragment, so fragments[0] must
		// be a MyGarreZaFragment or this cast fails.
		scrollView.setOnRefreshListener(garrezaFragment.bindScrollView(scrollView));

		// All four fragments are hidden and only fragments[0] is shown, and currentFragment is set
		// to match, before the tab listener is attached below.
		fragmentManager
				.beginTransaction()
				.hide(fragments[0])
				.hide(fragments[1])
				.hide(fragments[2])
				.hide(fragments[3])
				.show(fragments[0])
				.commit();

		currentFragment = fragments[0];

		// Attached last, so no tab change reaches setFragment before the fragments and
		// currentFragment are in place.
		tabGroup.setOnCheckedChangeListener(tabChangeListener);
	}

	/**
	 * Reloads the user detail on every return to the screen; on first start this follows the load
	 * made in onCreate.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadUserDetail();
	}

}
