/*
 * Shows a paged list of hot circles and lets the user switch it to a name search. Every request
 * carries a "firstRecord" offset taken from circles.size(). A fresh load first clears the list
 * through showLoading, so it starts at 0, while pull-up paging keeps the list and asks for the
 * records after it. The header holds the search bar. A footer with a loading view and an empty
 * view is added to the list while loading or empty, and hideLoading removes it. The tasks and
 * listeners created here are given the activity itself.
 */
package com.calsania.quanzi.android.activity.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.CircleListAdapter;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.ScreenUtils;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 热门圈子列表，可按名称搜索圈子
 */
public class HotCircleActivity extends BaseActivity {
	private String userId;
	PullToRefreshListView listView;
	List<CircleVO> circles = new ArrayList<CircleVO>();
	CircleListAdapter adapter;
	private final String hotCircleUrl = "/circle/findhotcircle";
	private final String firstRecordKey = "firstRecord";
	private final String userIdKey = "userId";
	private TextView titleText;
	private ImageView backButton; // 返回按钮
	private View headerView;
	private View footerView;
	private View loadingView;
	private View emptyView;
	private TextView retryButton; // 重新加载按钮
	EditText searchEdit;
	ImageView clearButton;
	String searchKeyword;
	private TextView searchButton;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The user id is read once here and reused by both hot-circle requests; the name search
		// does not send it.
		userId = new UserSession(this).getUserId();
		setContentView(R.layout.activity_hotcircle);
		ImageLoader.initialize(this);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.item_listview_header_create, null);
		searchEdit = (EditText) headerView.findViewById(R.id.search_wordEdit);
		clearButton =  (ImageView) headerView.findViewById(R.id.search_cleanButton);
		searchButton = (TextView) headerView.findViewById(R.id.search_sure);
		setupSearch();
		searchButton.setOnClickListener(new HotCircleSearchClickListener(this));
		footerView = LayoutInflater.from(this).inflate(
				R.layout.loading_bar, null);
		loadingView = footerView.findViewById(R.id.loading_bar_container);
		emptyView = footerView.findViewById(R.id.empty_container);
		retryButton = (TextView) footerView.findViewById(R.id.retry);
		retryButton.setOnClickListener(new HotCircleLoadClickListener(this));
		clearButton.setOnClickListener(new HotCircleClearClickListener(this));
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.hot_circle);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new HotCircleBackClickListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.hotcircle_listview);
		adapter = new CircleListAdapter(circles, this);
		listView.getRefreshableView().addHeaderView(headerView);
		// PULL_FROM_END means only a pull-up at the bottom triggers refreshListener. That listener
		// is a field initialized when the object is constructed, so it is set before onCreate
		// runs.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(refreshListener);
		listView.setAdapter(adapter);
		loadHotCircles();
	}

	// 加载热门圈子
	final void loadHotCircles() {
		// Must run before params are built: it empties circles, so firstRecord here is always "0".
		showLoading();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(userIdKey, userId));
		params.add(new BasicNameValuePair(firstRecordKey, String
				.valueOf(circles.size())));
		new HotCircleSearchTask(this, this, hotCircleUrl, params).execute();
	}

	// 分页加载圈子
	final void loadMoreHotCircles() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(userIdKey, userId));
		// Here the list is not cleared, so with 20 circles loaded firstRecord is "20".
		params.add(new BasicNameValuePair(firstRecordKey, String
				.valueOf(circles.size())));
		new HotCircleRefreshTask(this, this, hotCircleUrl, params).execute();
	}

	// 根据关键字搜索圈子
	final void searchCircles(String key, boolean loadMore) {
		// A new search (loadMore false) clears the list via showLoading and starts at offset 0;
		// paging through the results keeps the list and uses its size.
		if (!loadMore) {
			showLoading();
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", key));
		params.add(new BasicNameValuePair(firstRecordKey, String
				.valueOf(circles.size())));
		new HotCircleLoadCallback(this).execute("/circle/findcirclebyname",
				params);
	}

	// 列表上拉刷新监听
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new HotCircleRefreshListener(
			this);

	// 设置搜索栏
	private void setupSearch() {
		searchEdit.addTextChangedListener(new HotCircleSearchTextWatcher(this));
	}

	private void adjustListHeight() {
		LayoutParams loadParams = (LayoutParams)loadingView.getLayoutParams();
		LayoutParams emptyParams = (LayoutParams)emptyView.getLayoutParams();
		int screenHeight = ScreenUtils.getScreenHeight(getWindow());
		int statusBarDp = ScreenUtils.getStatusBarHeight(getApplicationContext());
		// A reported status bar height of 0 is replaced by 50 before the same conversion.
		if(statusBarDp==0){
			statusBarDp = 50;
		}
		statusBarDp = DensityUtil.pxToDip(getApplicationContext(), statusBarDp);
		// A fixed 120 dp plus the status bar in dp. Assuming DensityUtil scales by density: at
		// 1.5, a 75 px status bar becomes 50 dp and the 170 dp total becomes 255 px. On a 1920 px
		// screen each footer view then gets 1665 px, filling the space below the header.
		int height = 40 + 40 + 20 + 20 + statusBarDp;
		height = DensityUtil.dipToPx(getApplicationContext(), height);
		loadParams.height = screenHeight - height;
		emptyParams.height = screenHeight - height;
		loadingView.setLayoutParams(loadParams);
		emptyView.setLayoutParams(emptyParams);
	}
	
	// 显示加载视图
	final void showLoading() {
		circles.clear();
		adapter.notifyDataSetChanged();
		adjustListHeight();
		// Adds the footer so the loading view takes over the list body; hideLoading removes it
		// again.
		listView.getRefreshableView().addFooterView(footerView);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	// 隐藏加载视图
	final void hideLoading() {
		// Drops the footer and hides both views, so the list shows only the loaded circles.
		listView.getRefreshableView().removeFooterView(footerView);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}

	// 显示无数据时候的视图
	final void showEmpty() {
		// Same layout as showLoading, but shows the empty view instead of the loading view.
		circles.clear();
		adapter.notifyDataSetChanged();
		adjustListHeight();
		listView.getRefreshableView().addFooterView(footerView);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
