/*
 * Shows another user's home page: a square header with their head image over a blurred background,
 * count and status texts, follow and chat buttons, and three tabbed fragments inside a
 * pull-to-refresh scroll view. onCreate reads the target userId, wires the views and starts a
 * UserDetailTask. That task fills userDetail and the header, then loads the head image, whose
 * bitmap reaches saveBlurHeadImage. Tab changes go through RadioTabCheckListener, which rebinds
 * the refresh view and calls switchFragment. The helper classes in this package read and write the
 * package-private fields here, so those fields are state shared among them.
 */
package com.calsania.quanzi.android.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.fragment.OtherGarreZaFragment;
import com.calsania.quanzi.android.manager.BaseFragmentActivity;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.ScreenUtils;
import com.calsania.quanzi.android.util.StoragePaths;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OtherHomePageActivity extends BaseFragmentActivity {

	PullToRefreshScrollView pullToRefreshView;// 内嵌fragement的容器
	/** 保存当前正在显示的fragment */
	private Fragment currentFragment;
	/** 保存记录的fragment */
	Fragment[] fragments = new Fragment[3];
	private FragmentManager fragmentManager;
	TextView nickNameText,// 昵称
			focusText,// 关注
			emotionText,// 状态
			moodsText;// 说说数量
	private RadioGroup tabGroup;

	private ImageView backButton;// 后退按钮
	ImageView headImageView,// 头像
			addFriendIcon;// 添加好友按钮
	/** 用户id */
	String userId = null;
	/**
	 * Set by saveBlurHeadImage and read by setHeadBlurBackground; it stays null until a head image
	 * has been handled.
	 */
	private String blurImagePath = null;
	/** 当前位置（纬度、经度） */
	private String[] location;
	private LinearLayout chatButton;

	UserDetailVO userDetail;// 用户的详细信息

	RelativeLayout headerLayout;// 头像顶部布局
	/**
	 * Holds the value from ScreenUtils.getScreenWidth, which initViews applies as the header
	 * height.
	 */
	private int statusBarHeight;

	/**
	 * RadioTabCheckListener shows and hides these per tab. emptyView starts hidden because the
	 * posts tab is shown first.
	 */
	View emptyView;
	View footerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otherhomepage);
		Intent i = getIntent();
		// getStringExtra gives null when the extra is absent, and that value is then sent as-is in
		// the detail and follow requests.
		userId = i.getStringExtra("userId");
		// May be null, in which case loadUserDetail leaves latitude and longitude out of the
		// request.
		location = new UserSession(this).getLocation();
		// Initialised before initViews starts the detail request, whose success path ends in
		// ImageLoader.getInstance.
		ImageLoader.init(this);
		initViews();
	}
	

	/**
	 * 初始化组件
	 */
	private void initViews() {
		pullToRefreshView = (PullToRefreshScrollView) findViewById(R.id.content_view);
		tabGroup = (RadioGroup) findViewById(R.id.taskTabGroup);

		nickNameText = (TextView) findViewById(R.id.otherHomePage_nickName);
		headImageView = (ImageView) findViewById(R.id.otherHomePage_headImage);
		addFriendIcon = (ImageView) findViewById(R.id.otherHomePage_addFriend);
		focusText = (TextView) findViewById(R.id.otherHomePage_focus);
		emotionText = (TextView) findViewById(R.id.otherHomePage_emotion);
		moodsText = (TextView) findViewById(R.id.otherHomePage_moods);
		backButton = (ImageView) findViewById(R.id.headerBack);
		headerLayout = (RelativeLayout) findViewById(R.id.otherHomePage_topLayout);
		// 让头顶布局宽高相等
		statusBarHeight = ScreenUtils.getScreenWidth(getWindow());
		// The cast assumes the header's parent is a LinearLayout; any other parent type would
		// throw ClassCastException here.
		LinearLayout.LayoutParams headerSubLayoutParams = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		headerSubLayoutParams.height = statusBarHeight;
		headerLayout.setLayoutParams(headerSubLayoutParams);

		emptyView = findViewById(R.id.empty);
		emptyView.setVisibility(View.GONE);
		footerView = findViewById(R.id.noinfo);
		chatButton = (LinearLayout) findViewById(R.id.otherHomePage_chat);

		chatButton.setOnClickListener(new ChatButtonClickListener(OtherHomePageActivity.this));

		// Logged-out viewers never see the follow icon, and addFriend repeats the login check
		// anyway.
		if (!new UserSession(OtherHomePageActivity.this).isLoggedIn()) {
			addFriendIcon.setVisibility(View.GONE);
		}
		backButton.setOnClickListener(new BackButtonClickListener(OtherHomePageActivity.this));

		// The fragments are declared in the layout, so they already exist and are found by id.
		// Their array indexes are the ones RadioTabCheckListener uses for its three tabs.
		fragmentManager = getSupportFragmentManager();
		fragments[0] = fragmentManager.findFragmentById(R.id.otherHomePageFragment_circleYouSaid);// 圈友说
		fragments[1] = fragmentManager.findFragmentById(R.id.otherHomePageFragment_ablum);// 相册
		fragments[2] = fragmentManager.findFragmentById(R.id.otherHomePageFragment_data);// 资料
		pullToRefreshView.setMode(Mode.PULL_FROM_END);
		// The cast requires the layout fragment at index 0 to be an OtherGarreZaFragment. The
		// posts tab starts with its refresh handler attached.
		OtherGarreZaFragment circleYouSaidFragment = (OtherGarreZaFragment) fragments[0];
		pullToRefreshView.setOnRefreshListener(circleYouSaidFragment.attachRefreshView(pullToRefreshView));
		// All three are hidden first so that only the posts fragment is visible, whatever state
		// the layout left them in.
		fragmentManager.beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2])
				.show(fragments[0])// 默认显示圈友说
				.commit();
		// This must name the fragment actually shown, because the next switchFragment pauses it.
		currentFragment = fragments[0];
		// The listener is attached after the initial show, so the starting tab does not pass
		// through switchFragment.
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
		// The detail load starts last, once every view that UserDetailTask writes to has been
		// found.
		loadUserDetail();
	}

	/**
	 * A field initialiser runs at construction, before onCreate, so the listener already exists
	 * when initViews attaches it.
	 */
	private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioTabCheckListener(this);

	/**
	 * 根据用户的头像设置主页顶部区域模糊背景图
	 * 
	 * @param bitmap
	 *            头像的bitmap对象
	 */
	void saveBlurHeadImage(final Bitmap bitmap) {
		// The cache path is headImageDir plus the image name minus its last four characters. For
		// example, headImg "a1.jpg" gives headImageDir + "a1". This requires userDetail to be
		// loaded.
		blurImagePath = StoragePaths.headImageDir + userDetail.headImg;
		blurImagePath = blurImagePath.substring(0, blurImagePath.length() - 4);
		File blurImageFile = new File(blurImagePath);
		File dirFile = new File(StoragePaths.headImageDir);
		// The directory is created before the worker thread tries to store the blurred image in
		// it.
		if (!dirFile.exists())
			dirFile.mkdirs();
		// An existing file is reused as the cached blur, and the blur step is skipped.
		if (!blurImageFile.exists()) {
			// 设置模糊加载状态
			setProgressBarIndeterminateVisibility(true);
			// Blurring runs off the UI thread, and BlurHeadImageTask posts its result back through
			// runOnUiThread.
			new Thread(new BlurHeadImageTask(OtherHomePageActivity.this, bitmap, blurImageFile)).start();// 模糊处理图片
		} else {
			setHeadBlurBackground();
		}
	}

	// 切换fragment
	void switchFragment(Fragment targetFragment) {
		// Every fragment is hidden and then the target is shown, so exactly one is visible after
		// the commit.
		FragmentTransaction transaction = fragmentManager.beginTransaction().hide(fragments[0])
				.hide(fragments[1]).hide(fragments[2]);
		// onPause and onResume are called directly because hiding and showing in a transaction
		// does not invoke those lifecycle methods.
		currentFragment.onPause();
		transaction.show(targetFragment).commit();
		targetFragment.onResume();
		// Selecting the fragment that is already current pauses it and then resumes it.
		currentFragment = targetFragment;
	}

	/**
	 * Sends a follow request from the logged-in user (initiative.id) to the viewed user
	 * (passive.id). No request is sent when userDetail already marks them as friends.
	 */
	final void addFriend() {
		if (!new UserSession(OtherHomePageActivity.this).isLoggedIn()) {
			ToastUtil.show(OtherHomePageActivity.this, "请先登录");
		} else {
			// Reads userDetail, so the detail load must already have succeeded; that success path
			// is the only place shown that attaches AddFriendClickListener.
			if (!userDetail.isFriend) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("initiative.id", new UserSession(
						OtherHomePageActivity.this).getUserId()));
				params.add(new BasicNameValuePair("passive.id", userId));
				new AddFriendTask(OtherHomePageActivity.this).execute("/friend/addfriend",
						params);
			}
		}
	}

	/**
	 * 设置头像模糊背景
	 */
	private void setHeadBlurBackground() {
		Drawable drawable;
		try {
			// Decodes the cached blur file at blurImagePath. Exceptions are only logged.
			drawable = Drawable.createFromPath(blurImagePath);
			ViewCompat.setBackground(headerLayout, drawable);
		} catch (Exception e) {
			LogUtils.error(logTag, "头像模糊背景设置异常", e);
		}
	}

	/**
	 * 加载头像图片
	 * 
	 * @param url
	 *            头像远程url
	 */
	void loadHeadImage(String url) {
		// Only starts the download; HeadImageLoadListener receives the result.
		ImageLoader.getInstance().loadImage(url, new HeadImageLoadListener(this));
	}
	

	/**
	 * 加载用户详细信息
	 */
	private void loadUserDetail() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("myUserId", new UserSession(getApplicationContext())
				.getUserId()));
		// The coordinates are optional; without a stored location, only the two ids are sent.
		if (location != null) {
			params.add(new BasicNameValuePair("latitude", location[0]));
			params.add(new BasicNameValuePair("longitude", location[1]));
		}
		// The activity is passed twice: once as the owner the task updates and once as its
		// Context.
		new UserDetailTask(OtherHomePageActivity.this, this,
				"/userdetail/finduserdetailbyid", params).execute();
	}
}
