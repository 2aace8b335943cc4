/*
 * Shows a pull-to-refresh list of posts that share one tag, and lets the user pick the tag through
 * GarreZaTagActivity. onCreate wires up the views, then either reloads for the tag passed in as
 * "cst" or opens the picker with request code 11; onActivityResult handles the picker's answer.
 * reload, loadNewer and loadMore each build the same kind of form parameters over the shared
 * dataList and pass them, with an endpoint path, to a task's execute(). The show* methods choose
 * which of the list, loading, empty and error views is visible.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.GarreZaAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 同一标签的说
 */
public class GarreZaByTagActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	GarreZaAdapter adapter;
	/**
	 * Backing list shared with the adapter. Index 0 is treated as the newest item and the last
	 * index as the oldest, which is how loadNewer and loadMore pick their lastDate.
	 */
	List<GarreZaVO> dataList = new ArrayList<GarreZaVO>();

	/**
	 * Selected tag. It stays null until one arrives through the "cst" extra or the picker; while
	 * it is null, requests go out without a tag parameter.
	 */
	private GarreZaTagVO tagVO;
	/**
	 * Latitude at index 0 and longitude at index 1, as read from UserSession. When it is null,
	 * requests carry no position.
	 */
	private String[] location;
	private String userId;

	private View errorView;
	private View contentContainer;
	private View emptyView;
	private View loadingView;

	private TextView emptyText;

	private TextView tagTextView;

	private TextView retryButton;

	private ImageView backButton;

	/**
	 * newestUrl is used only by a pull-down on a non-empty list. moreUrl serves loadMore, reload
	 * and a pull-down on an empty list.
	 */
	private final String newestUrl = "/community/findcirsaidbytagwithnew";
	private final String moreUrl = "/community/findcirsaidbytagwithmore";

	private final String userIdKey = "myUserId";
	private final String latitudeKey = "latitude";
	private final String longitudeKey = "longitude";
	private final String lastDateKey = "lastDate";
	private final String tagKey = "tag";

	/**
	 * 下拉刷新，加载比第一条更新的圈说
	 */
	final void loadNewer() {

		List<NameValuePair> n = new ArrayList<NameValuePair>();

		if (location != null) {
			n.add(new BasicNameValuePair(latitudeKey, location[0]));
			n.add(new BasicNameValuePair(longitudeKey, location[1]));
		}

		n.add(new BasicNameValuePair(userIdKey, userId));

		if (tagVO != null) {
			n.add(new BasicNameValuePair(tagKey, tagVO.id));
		}

		// The newest item's time is sent as lastDate; an empty list asks for the newest page instead.
		n.add(new BasicNameValuePair(lastDateKey, dataList.isEmpty() ? TimeUtil.formatTimestamp(new Date())
				: TimeUtil.formatFileTimestamp(dataList.get(0).pubDateTime)));
		// With an empty list there is no first item to page from. The request then falls back to
		// moreUrl with the current time, the same query reload sends.
		new GarreZaByTagLoadCallback(this, this, dataList.isEmpty() ? moreUrl : newestUrl, n).execute();
	}

	/**
	 * 加载更多
	 */
	final void loadMore() {

		List<NameValuePair> n = new ArrayList<NameValuePair>();

		n.add(new BasicNameValuePair(userIdKey, userId));

		if (location != null) {
			n.add(new BasicNameValuePair(latitudeKey, location[0]));
			n.add(new BasicNameValuePair(longitudeKey, location[1]));
		}

		if (tagVO != null) {
			n.add(new BasicNameValuePair(tagKey, tagVO.id));
		}

		// Uses the oldest (last) item's time as lastDate, or now for an empty list.
		n.add(new BasicNameValuePair(lastDateKey, dataList.isEmpty() ? TimeUtil.formatTimestamp(new Date())
				: TimeUtil.formatFileTimestamp(dataList.get(dataList.size() - 1).pubDateTime)));
		// Unlike reload, this neither clears dataList nor shows the loading view, so the list
		// stays on screen while the page loads.
		new GarreZaByTagLoadTask(this, this, moreUrl, n).execute();
	}

	/**
	 * 加载最新
	 */
	private void reload() {
		// Clears the list before asking, so results for a new tag never mix with the previous
		// tag's rows. lastDate is always the current time here.
		showLoading();
		List<NameValuePair> n = new ArrayList<NameValuePair>();
		if (tagVO != null) {
			n.add(new BasicNameValuePair(tagKey, tagVO.id));
		}
		n.add(new BasicNameValuePair(userIdKey, userId));

		if (location != null) {
			n.add(new BasicNameValuePair(latitudeKey, location[0]));
			n.add(new BasicNameValuePair(longitudeKey, location[1]));
		}
		n.add(new BasicNameValuePair(lastDateKey, TimeUtil.formatTimestamp(new Date())));
		new GarreZaByTagReloadTask(this, this, moreUrl, n).execute();
	}

	private void showLoading() {
		dataList.clear();
		// The adapter must be told the list was emptied, or it could keep drawing the removed
		// rows.
		adapter.notifyDataSetChanged();
		// contentContainer holds the loading, empty and error views. It is shown, and only
		// loadingView inside it is left visible. ListView.VISIBLE is the View.VISIBLE constant
		// inherited by ListView.
		contentContainer.setVisibility(ListView.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示列表
	 */
	final void showList() {
		// Hiding contentContainer hides the loading, empty and error views in one step.
		contentContainer.setVisibility(View.GONE);
		listView.setVisibility(ListView.VISIBLE);
	}

	/**
	 * 表示为空
	 */
	final void showEmpty() {
		contentContainer.setVisibility(ListView.VISIBLE);
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * 表示异常
	 */
	final void showError() {
		contentContainer.setVisibility(ListView.VISIBLE);
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new RefreshListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 11 is the request code the tag picker is started with, and result 10 carries the chosen
		// tag as the "vo" extra. A result of 10 with no tag changes nothing. Any other result
		// reloads with whatever tag is already set, which may be null.
		if (11 == requestCode) {
			if (10 == resultCode) {
				tagVO = (GarreZaTagVO) data.getSerializableExtra("vo");
				if (tagVO != null) {
					tagTextView.setText(tagVO.name);
					reload();
				}
			} else {
				reload();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Views are told apart by id; a click on any other view is ignored.
		if (id == backButton.getId()) {
			finish();
		} else if (id == retryButton.getId()) {
			reload();
		} else if (id == tagTextView.getId()) {
			Intent intent = new Intent(this, GarreZaTagActivity.class);
			intent.putExtra("url", "/garreza/findcirsaidtagbycommuntity");
			startActivityForResult(intent, 11);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The session is read before any view is built. location may be null, which every request
		// builder allows for.
		UserSession userSession = new UserSession(this);
		userId = userSession.getUserId();
		location = new UserSession(this).getLocation();

		setContentView(R.layout.simple_list);

		ImageLoader.init(this);
		contentContainer = findViewById(R.id.contentContainer);

		errorView = findViewById(R.id.errorView);
		errorView.setVisibility(View.GONE);

		loadingView = findViewById(R.id.loadingView);
		emptyView = findViewById(R.id.emptyView);

		retryButton = (TextView) findViewById(R.id.retryButton);
		retryButton.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.emptyText);
		emptyText.setText("抱歉！找不到与该标签相关的圈说\n试试其他标签吧！");

		tagTextView = (TextView) findViewById(R.id.tagTextView);
		tagTextView.setText("选择标签");
		tagTextView.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.dummyList);
		adapter = new GarreZaAdapter(dataList, this);
		adapter.setCollected(false);
		// Mode BOTH allows pulling from both the top and the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		// This comes after the adapter and views exist because reload uses them through
		// showLoading. Without a "cst" tag the picker opens at once, and the screen keeps its
		// layout's initial state until a result arrives.
		tagVO = (GarreZaTagVO) this.getIntent()
				.getSerializableExtra("cst");
		if (tagVO != null) {
			tagTextView.setText(tagVO.name);
			reload();
		} else {
			Intent intent = new Intent(this, GarreZaTagActivity.class);
			intent.putExtra("url", "/garreza/findcirsaidtagbycommuntity");
			startActivityForResult(intent, 11);
		}
	}
}
