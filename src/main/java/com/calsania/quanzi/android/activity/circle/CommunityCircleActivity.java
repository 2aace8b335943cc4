/*
 * Runs the community circle screen, a three-page ViewPager of posts, album and member fragments,
 * shown after the user's communities are requested. onCreate wires the tabs and the menu, sizes
 * the tab indicator, starts loadCommunities, and registers a receiver for the community-update
 * action; onDestroy unregisters it. The pager is built once by setupViewPager. Afterwards
 * refreshFragments asks the existing fragments to reload. Tapping the tab of the page already
 * shown refreshes that page instead of switching. The popup menu leads to the community selector,
 * the user's own community list, or browsing by tag.
 */
package com.calsania.quanzi.android.activity.circle;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.circle.communitycircle.PCDSelecterWhellActivity;
import com.calsania.quanzi.android.activity.circle.communitycircle.SelectCommunityActivity;
import com.calsania.quanzi.android.activity.garreza.GarreZaByTagActivity;
import com.calsania.quanzi.android.adapter.IndexFragmentPagerAdapter;
import com.calsania.quanzi.android.dialog.ConfirmDialog;
import com.calsania.quanzi.android.fragment.CommunityAblumFragment;
import com.calsania.quanzi.android.fragment.CommunityGarreZaFragment;
import com.calsania.quanzi.android.fragment.CommunityMemberFragment;
import com.calsania.quanzi.android.manager.BaseFragmentActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.anim.AccordionTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 社区圈
 * 
 */
public class CommunityCircleActivity extends BaseFragmentActivity implements
		OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	/**
	 * Package-private, unlike most fields here, so classes in this package that are given this
	 * activity can reach them.
	 */
	TextView headerText;
	ViewPager viewPager;
	private TextView reloadButton;
	ImageView tabIndicator;

	private LinearLayout garreZaTab;
	private LinearLayout albumTab;
	private LinearLayout memberTab;

	private View emptyView;
	private View errorView;
	private View contentView;
	private View loadingView;
	private TextView hintText;

	/**
	 * The index order is fixed (0 posts, 1 album, 2 members). onClick and refreshFragments cast by
	 * index, so the order must match setupViewPager.
	 */
	List<Fragment> fragments = new ArrayList<>();

	int screenWidth;

	private final String communityListUrl = "/community/findcommunitywithme";

	private ImageView menuButton;
	private ConfirmDialog popupMenu;

	/**
	 * Inflates a new menu view on each call. Its items route to this activity's onClick by their
	 * resource ids, and the newest dialog replaces the stored reference.
	 */
	private void showPopupMenu() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.popup_community, null);
		TextView selectCommunity = (TextView) view
				.findViewById(R.id.popupCommunitySelect);
		selectCommunity.setOnClickListener(this);

		TextView myCommunity = (TextView) view
				.findViewById(R.id.popupMyCommunity);
		myCommunity.setOnClickListener(this);

		TextView tag = (TextView) view.findViewById(R.id.popupLikeTag);
		tag.setOnClickListener(this);

		popupMenu = new ConfirmDialog(this, R.style.PopupWindow, view);
		popupMenu.setLayout(10.0F, 60.0F, 120.0F, Gravity.TOP, Gravity.RIGHT);
		popupMenu.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communitycircle);
		titleText = (TextView) findViewById(R.id.topTitle);
		titleText.setText("社区圈");
		backButton = (ImageView) this.findViewById(R.id.topBack);
		contentView = findViewById(R.id.communityContent);
		loadingView = findViewById(R.id.communityLoading);
		hintText = (TextView) findViewById(R.id.hintText);
		hintText.setText(getString(R.string.isLoading));
		headerText = (TextView) findViewById(R.id.header);

		menuButton = (ImageView) findViewById(R.id.menuButton);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(this);

		backButton.setOnClickListener(this);

		// Runs before any fragment exists, so the image loader is set up before the pages need it.
		ImageLoader.init(this);

		viewPager = (ViewPager) findViewById(R.id.pager);
		tabIndicator = (ImageView) findViewById(R.id.tab_indicator);
		garreZaTab = (LinearLayout) findViewById(R.id.tab_garreza);
		albumTab = (LinearLayout) findViewById(R.id.tab_album);
		memberTab = (LinearLayout) findViewById(R.id.tab_member);
		emptyView = findViewById(R.id.loadingView);
		errorView = findViewById(R.id.errorView);
		reloadButton = (TextView) findViewById(R.id.reloadCircles);
		reloadButton.setOnClickListener(this);

		garreZaTab.setOnClickListener(this);
		albumTab.setOnClickListener(this);
		memberTab.setOnClickListener(this);

		viewPager.setPageTransformer(true, new AccordionTransformer());
		// Sizes the indicator before loading starts, so it is already correct when the pager
		// appears.
		adjustTabIndicatorWidth();
		loadCommunities();
		// Paired with the unregister in onDestroy.
		registerReceiver(communityUpdateReceiver, new IntentFilter("com.calsania.quanzi.action_community_update"));
	}

	/**
	 * Differs from refreshCommunities only in the task class that handles the response. Both show
	 * the loading state and send the current user's id.
	 */
	private void loadCommunities() {
		showLoadingState();
		List<NameValuePair> params = new ArrayList<>();
		UserSession session = new UserSession(this);
		params.add(new BasicNameValuePair("userId", session.getUserId()));
		new CommunityCircleLoadTask(this, this, communityListUrl, params)
				.execute();
	}

	final void refreshCommunities() {
		showLoadingState();
		List<NameValuePair> params = new ArrayList<>();
		UserSession session = new UserSession(this);
		params.add(new BasicNameValuePair("userId", session.getUserId()));
		new CommunityCircleRefreshTask(this, this, communityListUrl, params)
				.execute();
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(communityUpdateReceiver);
		super.onDestroy();
	}

	/**
	 * Request code 1 is the one onActivityResult checks for.
	 */
	final void openCircleSelector() {
		Intent intent = new Intent(this, PCDSelecterWhellActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of 1 for request 1 is forwarded. The returned intent is re-targeted at
		// SelectCommunityActivity, so its extras travel on unchanged.
		if (1 == requestCode && 1 == resultCode) {
			if (data != null) {
				data.setClass(this, SelectCommunityActivity.class);
				startActivity(data);
			}
		}
	}

	/**
	 * Splits the screen width, less 60 dp, into three tab widths. For example, on a 1080 px screen
	 * where 60 dp converts to 180 px, the width is (1080 - 180) / 3 = 300 px.
	 */
	private void adjustTabIndicatorWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) tabIndicator
				.getLayoutParams();
		int width = (screenWidth - DensityUtil.dpToPx(getApplicationContext(),
				60.0F)) / 3;
		params.width = width;
		tabIndicator.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == backButton.getId()) {
			this.finish();
		} else if (id == reloadButton.getId()) {
			loadCommunities();
		} else if (id == garreZaTab.getId()) {
			// Tapping the tab of the page already shown asks that fragment to refresh rather than
			// switching pages.
			if (viewPager.getCurrentItem() == 0) {
				((CommunityGarreZaFragment) fragments.get(0)).refreshAll();
			} else {
				viewPager.setCurrentItem(0);
			}
		} else if (id == albumTab.getId()) {
			if (viewPager.getCurrentItem() == 1) {
				((CommunityAblumFragment) fragments.get(1)).reloadIfHasData();
			} else {
				viewPager.setCurrentItem(1);
			}
		} else if (id == memberTab.getId()) {
			if (viewPager.getCurrentItem() == 2) {
				((CommunityMemberFragment) fragments.get(2)).reloadIfHasData();
			} else {
				viewPager.setCurrentItem(2);
			}
		} else if (menuButton.getId() == id) {
			showPopupMenu();
		} else if (id == R.id.popupCommunitySelect) {
			// popupMenu is null until the menu is first opened, hence the check before dismissing.
			if (popupMenu != null && popupMenu.isShowing()) {
				popupMenu.dismiss();
			}
			openCircleSelector();
		} else if (id == R.id.popupMyCommunity) {
			if (popupMenu != null && popupMenu.isShowing()) {
				popupMenu.dismiss();
			}
			startActivity(new Intent(this, MyCommunityListActivity.class));
		} else if (id == R.id.popupLikeTag) {
			if (popupMenu != null && popupMenu.isShowing()) {
				popupMenu.dismiss();
			}
			startActivity(new Intent(this, GarreZaByTagActivity.class));
		}

	}

	/**
	 * Builds the pager on the first community (joined after an empty first load).
	 */
	final void refreshFragments() {
		// On an empty list, building the pager must come first. The return skips the index-based
		// casts below, which would fail on an empty list.
		if (fragments.isEmpty()) {
			setupViewPager();
			return;
		}
		((CommunityGarreZaFragment) fragments.get(0)).refreshAll();
		((CommunityAblumFragment) fragments.get(1)).reloadIfHasData();
		((CommunityMemberFragment) fragments.get(2)).reloadIfHasData();
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
	}

	/**
	 * Appends to fragments. refreshFragments calls it only while the list is empty, which keeps it
	 * at exactly three entries.
	 */
	final void setupViewPager() {
		fragments.add(new CommunityGarreZaFragment());
		fragments.add(new CommunityAblumFragment());
		fragments.add(new CommunityMemberFragment());
		viewPager.setAdapter(new IndexFragmentPagerAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		// 默认情况下，ViewPager只会缓存当前页相邻的左右各一个Page
		viewPager.setOffscreenPageLimit(fragments.size() - 1);
		viewPager.setOnPageChangeListener(pageChangeListener);
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
	}

	/**
	 * Created at construction with this activity, ahead of setupViewPager attaching it.
	 */
	private OnPageChangeListener pageChangeListener = new CommunityCirclePageListener(
			this);

	/**
	 * emptyView is the view with id loadingView, and loadingView is the outer communityLoading
	 * container. The loading state shows both and hides the content and the error view.
	 */
	private void showLoadingState() {
		contentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Keeps the outer container visible but swaps the inner loading view for the error view, whose
	 * reload button calls loadCommunities.
	 */
	final void showErrorState() {
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);

	}
	
	/**
	 * A field initializer, so the receiver exists by the time onCreate registers it.
	 */
	private CommunityUpdateReceiver communityUpdateReceiver = new CommunityUpdateReceiver(this);
}
