/*
 * Runs the screen for one circle: a three-page ViewPager of fragments with tab headers and an
 * indicator, plus a pop-up menu dialog whose entries depend on the circle type, the login state
 * and whether the current user built the circle. onCreate reads circleName, circleId and type from
 * the intent and the user id and location from UserSession, builds the pager, and then loads the
 * circle unless type is 3. Menu clicks arrive at onClick, which sends join, quit or dissolve
 * requests through the callback and task classes, or starts another activity carrying circle or
 * circleId. A broadcast receiver for circle changes is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.calsania.quanzi.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.circle.CircleDataActivity;
import com.calsania.quanzi.android.activity.circle.CircleDataModifyActivity;
import com.calsania.quanzi.android.activity.circle.CircleUserManageActivity;
import com.calsania.quanzi.android.activity.circle.InviationActivity;
import com.calsania.quanzi.android.adapter.IndexFragmentPagerAdapter;
import com.calsania.quanzi.android.dialog.AlertDialogBuilder;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.fragment.CirAblumFragment;
import com.calsania.quanzi.android.fragment.CirMemberFragment;
import com.calsania.quanzi.android.fragment.GarreZaFragment;
import com.calsania.quanzi.android.manager.BaseFragmentActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.DrawableUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.anim.AccordionTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CircleDataIndexActivity extends BaseFragmentActivity implements
		OnClickListener {

	Dialog loadingDialog;

	/**
	 * 圈子id
	 */
	private String circleId;

	/**
	 * 当前用户id
	 */
	private String userId;

	/**
	 * 圈子类型
	 */
	private int type;

	/**
	 * 圈子名称
	 */
	private String circleName;

	/**
	 * Views
	 */
	private TextView titleView;
	private ImageView backButton;
	ImageView refreshView;
	private LinearLayout saidTab;
	private LinearLayout albumTab;
	private LinearLayout memberTab;
	private ViewPager pager;

	/**
	 * 指示器
	 */
	ImageView indicatorView;

	/**
	 * 屏幕宽度
	 */
	int screenWidth;

	int pageWidth;

	/**
	 * Fragments
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Rebuilt from a freshly inflated layout on every showMenu call, so the menu view fields below
	 * always point at the latest dialog.
	 */
	private Dialog menuDialog;
	/**
	 * Read by setJoinText, by the owner check in showMenu and by several menu actions, so those
	 * paths need it to be non-null when they run.
	 */
	CircleVO circle;
	/**
	 * Holds latitude at index 0 and longitude at index 1. When it is null, loadCircle sends no
	 * coordinates.
	 */
	private String[] location;
	private RadioGroup menuGroup;
	/**
	 * Supplied by whichever fragment is on screen when the menu opens, so radio choices act on
	 * that page.
	 */
	private OnCheckedChangeListener checkedChangeListener;
	private RadioButton radioOne;
	private RadioButton radioTwo;
	private RadioButton radioThree;
	/**
	 * These menu views stay null until showMenu first runs.
	 */
	TextView joinView;
	private TextView modifyView;
	TextView inviteView;
	private TextView circleDataView;
	private TextView userManageView;
	private TextView dissolveView;

	/**
	 * Created when the field is initialised, before onCreate runs, and attached to the pager in
	 * onCreate.
	 */
	private OnPageChangeListener pageChangeListener = new CircleTabPageChangeListener(
			this);

	/**
	 * Leaves the circle using circleId and the session user id, whatever circle object the caller
	 * holds.
	 */
	private void deleteUser() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("circle.id", circleId));
		params.add(new BasicNameValuePair("userDetail.id", userId));
		new CircleQuitCallback(this).execute("/circle/deleteuser", params);
	}

	/**
	 * Shares the screen width, less 60dp, equally among the three tabs. For example, on a 1080 px
	 * screen where dip2px returns 180, the indicator becomes (1080 - 180) / 3 = 300 px wide.
	 */
	private void initTabWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) indicatorView
				.getLayoutParams();
		param.width = (screenWidth - DensityUtil.dip2px(getApplicationContext(), 60)) / 3;
		indicatorView.setLayoutParams(param);
	}

	/**
	 * Sends circleId together with the current user id as buildId to the dissolve endpoint.
	 */
	final void dissolveCircle() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("buildId", userId));
		new CircleDissolveCallback(this).execute(
				"/circle/dissolutioncircle", params);
	}

	/**
	 * Builds a new menu dialog each time and anchors it 10dp from the right and 50dp from the top
	 * at a width of 120dp. Its entries follow type, login state and ownership.
	 */
	@SuppressLint("NewApi")
	public void showMenu() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View menu = inflater.inflate(R.layout.circle_index_menu, null);

		menuDialog = new Dialog(this, R.style.circle_menu_dialog);
		menuGroup = (RadioGroup) menu.findViewById(R.id.rg_menu);
		// The case chooses the fragment cast, so the order of the fragments list must match the
		// pager pages 0, 1 and 2. If a fourth page were added, the listener would stay at its
		// previous value.
		switch (pager.getCurrentItem()) {
		case 0:
			checkedChangeListener = ((GarreZaFragment) fragments.get(0))
					.createGenderListener(menuGroup, menuDialog);
			break;
		case 1:
			checkedChangeListener = ((CirAblumFragment) fragments.get(1))
					.createGenderListener(menuGroup, menuDialog);
			break;
		case 2:
			checkedChangeListener = ((CirMemberFragment) fragments.get(2))
					.createGenderListener(menuGroup, menuDialog);
			break;
		}
		radioOne = (RadioButton) menu.findViewById(R.id.rb1);
		radioTwo = (RadioButton) menu.findViewById(R.id.rb2);
		radioThree = (RadioButton) menu.findViewById(R.id.rb3);

		joinView = (TextView) menu.findViewById(R.id.tv_menu_item_join);
		modifyView = (TextView) menu.findViewById(R.id.tv_menu_item_modify);
		inviteView = (TextView) menu.findViewById(R.id.tv_menu_item_invite);
		circleDataView = (TextView) menu.findViewById(R.id.tv_menu_item_detail);
		userManageView = (TextView) menu.findViewById(R.id.tv_menu_item_participant_manage);
		dissolveView = (TextView) menu.findViewById(R.id.tv_menu_item_dissolve);

		View joinLayout = menu.findViewById(R.id.rl_menu_item_join);
		View inviteLayout = menu.findViewById(R.id.rl_menu_item_invite);
		View dissolveLayout = menu.findViewById(R.id.rl_menu_item_dissolve);
		View userManageLayout = menu.findViewById(R.id.rl_menu_item_participant_manage);
		View modifyLayout = menu.findViewById(R.id.rl_menu_item_modify);

		
		// Menu entries reuse the activity's onClick, which tells them apart by view id.
		joinView.setOnClickListener(this);
		modifyView.setOnClickListener(this);
		inviteView.setOnClickListener(this);
		circleDataView.setOnClickListener(this);
		userManageView.setOnClickListener(this);
		dissolveView.setOnClickListener(this);
		menuGroup.setOnCheckedChangeListener(checkedChangeListener);
		menuDialog.setContentView(menu);
		Window mWindow = menuDialog.getWindow();
		mWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.width = DensityUtil.dip2px(this, 120);
		lp.y = DensityUtil.dip2px(this, 50);
		lp.x = DensityUtil.dip2px(this, 10);
		// The edited attributes must be passed back, or the gravity offsets and width are not
		// applied to the window.
		menuDialog.onWindowAttributesChanged(lp);
		/*
		 * 调整菜单选项
		 */
		if (type == 3) {
			// Type 3 hides the action entries and leaves only the radio group, so the third radio
			// button gets the last-item background.
			userManageView.setVisibility(View.GONE);
			dissolveView.setVisibility(View.GONE);
			userManageLayout.setVisibility(View.GONE);
			modifyLayout.setVisibility(View.GONE);
			modifyView.setVisibility(View.GONE);
			inviteView.setVisibility(View.GONE);
			circleDataView.setVisibility(View.GONE);
			joinLayout.setVisibility(View.GONE);
			dissolveLayout.setVisibility(View.GONE);
			inviteLayout.setVisibility(View.GONE);
			DrawableUtil.setBackground(radioThree, getResources().getDrawable(
					R.drawable.icon_circle_three_last));
		} else if (type == 5) {
			// Type 5 hides the edit, invite and owner-only entries but keeps the join entry,
			// labelled from circle.isFocus.
			modifyView.setVisibility(View.GONE);
			inviteView.setVisibility(View.GONE);
			userManageView.setVisibility(View.GONE);
			dissolveView.setVisibility(View.GONE);
			
			modifyLayout.setVisibility(View.GONE);
			userManageLayout.setVisibility(View.GONE);
			
			joinLayout.setVisibility(View.VISIBLE);
			joinView.setVisibility(View.VISIBLE);
			setJoinText(joinView);
			DrawableUtil.setBackground(joinView, getResources().getDrawable(
					R.drawable.icon_circle_three_last));
		} else {
			// In any other type, a logged-out user loses the modify and invite entries. Only the
			// owner checks below can show modify again.
			UserSession session = new UserSession(this);
			if (!session.isLoggedIn()) {
				modifyView.setVisibility(View.GONE);
				inviteView.setVisibility(View.GONE);
				DrawableUtil.setBackground(joinView, getResources().getDrawable(
						R.drawable.icon_circle_three_last));
			}
			// The owner is the user whose id equals circle.buildId. A null userId is never the
			// owner. The owner gets the management, dissolve and modify entries and loses invite.
			if (userId != null && userId.equals(circle.buildId)) {
				// 若为圈主
				userManageView.setVisibility(View.VISIBLE);
				dissolveView.setVisibility(View.VISIBLE);
				
				userManageLayout.setVisibility(View.VISIBLE);
				modifyLayout.setVisibility(View.VISIBLE);
				modifyView.setVisibility(View.VISIBLE);
				inviteLayout.setVisibility(View.GONE);
				
				DrawableUtil.setBackground(joinView, getResources().getDrawable(
						R.drawable.icon_circle_three_last));
			} else {
				//隐藏圈主才有的项
				userManageView.setVisibility(View.GONE);
				dissolveView.setVisibility(View.GONE);
				
				userManageLayout.setVisibility(View.GONE);
				modifyLayout.setVisibility(View.GONE);
				modifyView.setVisibility(View.GONE);
				
				joinView.setVisibility(View.VISIBLE);
				setJoinText(joinView);
				DrawableUtil.setBackground(inviteView, getResources().getDrawable(
						R.drawable.icon_circle_three_last));
			}
		}
		menuDialog.show();
	}

	/**
	 * Cancels the passed dialog first. Without a login it only prompts and returns. Otherwise
	 * isFocus picks the request: true leaves the circle and false joins it.
	 */
	public void toggleJoin(Context context, Dialog dialog, CircleVO circleVO) {
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		UserSession session = new UserSession(context);
		if (!session.isLoggedIn()) {
			UserSession.showLoginDialog(context);
			return;
		}
		if (circleVO.isFocus) {
			deleteUser();
		} else {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("circle.id", circleVO.id));
			// The joining user id comes from the session of the passed context, not from the
			// userId field.
			params.add(new BasicNameValuePair("userDetail.id",
					new UserSession(context).getUserId()));
			new JoinCircleTask(CircleDataIndexActivity.this, context, circleVO)
					.execute("/circle/adduser", params);
		}
	}

	/**
	 * The label reflects circle.isFocus, so circle must already be set.
	 */
	public void setJoinText(TextView joinView) {
		if (circle.isFocus) {
			joinView.setText("取消加入");
		} else {
			joinView.setText("加入");
		}
	}

	public void loadCircle() {
		// The menu button is hidden while the circle request is made, so the menu cannot open
		// before circle is available.
		refreshView.setVisibility(View.GONE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("myUserId", userId));
		if (location != null) {
			params.add(new BasicNameValuePair("latitude", location[0]));
			params.add(new BasicNameValuePair("longitude", location[1]));
		}
		new CircleLoadCallback(CircleDataIndexActivity.this, this,
				"/circle/findcirclebyid", params).execute();
	}

	/**
	 * The confirmation dialog only collects the choice. Its confirm button is handled by
	 * CircleButtonClickListener.
	 */
	public void confirmDissolve() {
		AlertDialogBuilder dialog = new AlertDialogBuilder(this);
		dialog.setTitle("解散圈子后将删除与该圈子所有相关的信息！确定要这样做么?", 16);
		dialog.setConfirmText("残忍解散");
		dialog.setCancelText("取消");
		dialog.setConfirmListener(new CircleButtonClickListener(this, dialog));
		dialog.setWidth(260);
		dialog.show();
	}

	/**
	 * Registered in onCreate and released in onDestroy. The two calls must stay paired.
	 */
	private CircleChangeReceiver changeReceiver = new CircleChangeReceiver(this);

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The order of these checks matters: back, menu button and tabs come first, so the menu
		// view fields, which are null before showMenu, are only read for clicks that come from the
		// menu.
		if (id == backButton.getId()) {
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.cancel();
			}
			finish();
		} else if (id == refreshView.getId()) {
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.cancel();
			}
			showMenu();
		} else if (id == saidTab.getId()) {
			// Tapping the tab of the page already on screen reloads it. Any other tab just
			// switches the page.
			if (pager.getCurrentItem() == 0) {
				((GarreZaFragment) fragments.get(0)).lazyLoad();
			} else {
				pager.setCurrentItem(0);
			}
		} else if (id == albumTab.getId()) {
			if (pager.getCurrentItem() == 1) {
				((CirAblumFragment) fragments.get(1)).reload();
			} else {
				pager.setCurrentItem(1);
			}
		} else if (id == memberTab.getId()) {
			if (pager.getCurrentItem() == 2) {
				((CirMemberFragment) fragments.get(2)).reload();
			} else {
				pager.setCurrentItem(2);
			}
		} else if (id == joinView.getId()) {
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.cancel();
			}
			toggleJoin(CircleDataIndexActivity.this, menuDialog, circle);
		} else if (id == modifyView.getId()) {
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.cancel();
			}
			Intent intent = new Intent(this, CircleDataModifyActivity.class);
			// Passes the whole circle object as an extra, so CircleVO must be storable in an
			// Intent.
			intent.putExtra(CircleDataModifyActivity.EXTRA_CIRCLE_VO, circle);
			startActivity(intent);
		} else if (id == userManageView.getId()) {
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.cancel();
			}
			Intent intent = new Intent(this, CircleUserManageActivity.class);
			// Management uses circle.id, while invitation below uses the circleId field from the
			// intent.
			intent.putExtra("circleId",
					circle.id);
			startActivity(intent);
		} else if (id == dissolveView.getId()) {
			// 解散圈子
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.cancel();
			}
			confirmDissolve();
		} else if (id == inviteView.getId()) {
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.cancel();
			}
			Intent intent = new Intent(this, InviationActivity.class);
			intent.putExtra("circleId", circleId);
			startActivity(intent);
		} else if (id == circleDataView.getId()) {
			if (menuDialog != null && menuDialog.isShowing()) {
				menuDialog.cancel();
			}
			Intent intent = new Intent(this, CircleDataActivity.class);
			intent.putExtra(CircleDataActivity.EXTRA_CIRCLE_VO, circle);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading dialog is created before any request starts.
		loadingDialog = LoadingDialogFactory.create(this);

		location = (new UserSession(this)).getLocation();
		circleName = getIntent().getStringExtra("circleName");
		circleId = getIntent().getStringExtra("circleId");
		// Defaults to 0 when the extra is missing, which falls into the general menu branch.
		type = getIntent().getIntExtra("type_key", 0);
		userId = (new UserSession(this)).getUserId();
		setContentView(R.layout.circle_index);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageView) findViewById(R.id.ib_top_back);
		refreshView = (ImageView) findViewById(R.id.ib_top_right);
		refreshView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		ImageLoader.init(this);
		pager = (ViewPager) findViewById(R.id.vPager_tab);
		indicatorView = (ImageView) findViewById(R.id.iv_indicator);
		titleView.setText(circleName);
		// Fragments are added in tab order, and onClick and showMenu rely on indices 0, 1 and 2
		// when they cast.
		Fragment fragmentOne = new GarreZaFragment();
		Fragment fragmentTwo = new CirAblumFragment();
		Fragment fragmentThree = new CirMemberFragment();
		fragments.add(fragmentOne);
		fragments.add(fragmentTwo);
		fragments.add(fragmentThree);
		pager.setAdapter(new IndexFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		pager.setCurrentItem(0);
		// A limit of size - 1 = 2 keeps all three fragments in memory, so the fragments looked up
		// by index are not recreated on swipes.
		pager.setOffscreenPageLimit(fragments.size() - 1);
		pager.setOnPageChangeListener(pageChangeListener);
		pager.setPageTransformer(true, new AccordionTransformer());
		// Must run after indicatorView is found, since it resizes that view's layout params.
		initTabWidth();
		saidTab = (LinearLayout) findViewById(R.id.ll_circle_said);
		albumTab = (LinearLayout) findViewById(R.id.ll_circle_album);
		memberTab = (LinearLayout) findViewById(R.id.ll_circle_member);
		saidTab.setOnClickListener(this);
		albumTab.setOnClickListener(this);
		memberTab.setOnClickListener(this);
		if (type == 3) {
			if (type == 3) {
				// Type 3 shows a fixed title in place of the circle name and skips the circle
				// request, so circle stays unset for that type.
				titleView.setText(R.string.recommend_circle_des);
			}
		} else {
			loadCircle();
		}

		// The receiver listens only for this action string.
		registerReceiver(changeReceiver, new IntentFilter(
				"com.calsania.quanzi.android.circlechange"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		unregisterReceiver(changeReceiver);
	}

}
