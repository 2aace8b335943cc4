/*
 * Shows a circle's text posts in a pull-to-refresh list, with a row of tag buttons above it, and
 * requests posts and tags from the server. onCreateView reads the page type, circle id and session
 * data, picks the request paths, binds the list to an adapter that shares the saids list, and then
 * starts lazyLoad, which reloads both posts and tags. Post loads use a time cursor: reloadSaids
 * starts from now, loadMoreSaids from the oldest post and loadNewerSaids from the newest. Each
 * request goes to a task object given this fragment, and the package-visible show methods switch
 * which view is visible.
 */
package com.calsania.quanzi.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.garreza.GarreZaPublishActivity;
import com.calsania.quanzi.android.adapter.GarreZaAdapter;
import android.os.AsyncTask;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GarreZaFragment extends BaseFragment implements OnClickListener {
	
	/**圈子id**/
	String circleId;
	/**当前用户id**/
	private String userId;
	/**当前用户位置**/
	private String[] location;
	/**页面类型**/
	private int type;
	/**说说请求地址*/
	private String latestUrl = "";
	/**
	 * Both paths stay empty until onCreateView sets them from the page type.
	 */
	private String moreUrl = "";
	
	/** 标签容器 **/
	private LinearLayout tagContainer;
	/** 标签容器滚动试图 **/
	HorizontalScrollView tagScrollView;
	/**说说数据**/
	List<GarreZaVO> saids = new ArrayList<GarreZaVO>();
	/**标签数据**/
	List<GarreZaTagVO> tags = new ArrayList<GarreZaTagVO>();
	/**说说下拉刷新监听**/
	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new SaidRefreshListener(
			this);
	/**说说列表**/
	PullToRefreshListView listView;
	/**说说适配器**/
	GarreZaAdapter adapter;
	/**错误视图**/
	private View errorView;
	/**loading视图**/
	private View loadingView;
	/**空视图**/
	private View emptyView;
	private TextView retryButton;
	private TextView publishHint;
	
	/**
	 * Gender filter sent with every post request but not with the tag request;
	 * createGenderListener maps "0", "1" and "2" to rb3, rb1 and rb2.
	 */
	String gender = "0";
	
	private void loadTags() {
		// Old tag views, tag data and the scroll row are cleared first, so showTags rebuilds from
		// an empty container.
		tagContainer.removeAllViews();
		tags.clear();
		tagScrollView.setVisibility(View.GONE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("circleId", circleId));
		SaidTagLoadCallback loadTask = new SaidTagLoadCallback(this, getActivity(), "/garreza/findcirsaidtagbycircle",params);
		// Uses AsyncTask's thread pool, so the tag request can run alongside the post request that
		// lazyLoad starts just before it.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	final void showTags() {
		// With no tags the row stays hidden. Otherwise a label and then one clickable TextView per
		// tag are appended, so calling this again without loadTags adds them a second time.
		if(!tags.isEmpty()) {
			tagScrollView.setVisibility(View.VISIBLE);
			TextView tagLabel = new TextView(getActivity());
			tagLabel.setPadding(8, 5, 10, 5);
			tagLabel.setTextColor(getResources().getColor(R.color.black));
			tagLabel.setText("热门标签：");
			tagContainer.addView(tagLabel);
			for (int i = 0; i < tags.size(); i++) {
				GarreZaTagVO tag = tags.get(i);
				TextView tagView = new TextView(getActivity());
				tagView.setPadding(8, 3, 8, 3);
				tagView.setTextColor(getResources().getColor(R.color.black));
				tagView.setBackgroundResource(R.drawable.tag_shape);
				tagView.setText(tag.name);
				tagView.setOnClickListener(new SaidTagClickListener(this,tag));
				tagContainer.addView(tagView);
			}
		}
	}
	
	/**加载初始数据**/
	final void reloadSaids() {
		// Clearing saids and notifying the adapter empties the shown list before the request goes
		// out; the cursor here is always the current time.
		showLoading();
		saids.clear();
		adapter.notifyDataSetChanged();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("myUserId", userId));
		if (location != null) {
			params.add(new BasicNameValuePair("latitude", location[0]));
			params.add(new BasicNameValuePair("longitude",
					location[1]));
		}
		params.add(new BasicNameValuePair("type", String.valueOf(type)));
		params.add(new BasicNameValuePair("lastDate", TimeUtil
				.formatTimestamp(new Date())));
		params.add(new BasicNameValuePair("gender",gender));
		SaidLoadCallback task = new SaidLoadCallback(this,
				getActivity(), moreUrl, params);
		task.execute();
		
	}
	
	/**加载更多**/
	final void loadMoreSaids() {
		// No loading view is shown, so the list stays visible while older posts are requested.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("myUserId", userId));
		if (location != null) {
			params.add(new BasicNameValuePair("latitude", location[0]));
			params.add(new BasicNameValuePair("longitude",
					location[1]));
		}
		params.add(new BasicNameValuePair("type", String.valueOf(type)));
		// The oldest loaded post's time is the cursor for older posts; with none loaded, now.
		long lastTimeLong = saids.isEmpty() ? System.currentTimeMillis() : saids.get(saids.size() - 1).pubDateTime;
		String lastTime = TimeUtil.formatFileTimestamp(lastTimeLong);
		params.add(new BasicNameValuePair("lastDate", lastTime));
		params.add(new BasicNameValuePair("gender",gender));
		SaidMoreCallback task = new SaidMoreCallback(this,
				getActivity(), moreUrl, params);
		task.execute();

	}
	
	/**下拉刷新更多**/
	final void loadNewerSaids() {
		// With nothing loaded there is no newest post, so a pull-down falls back to loadMoreSaids,
		// which uses the current time.
		if (saids.isEmpty()) { loadMoreSaids(); return; }
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The newest loaded post's time is the cursor for newer posts.
		long latestTimeLong = saids.get(0).pubDateTime;
		String latestTime = TimeUtil.formatFileTimestamp(latestTimeLong);
		params.add(new BasicNameValuePair("lastDate", latestTime));
		
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("myUserId", userId));
		if (location != null) {
			params.add(new BasicNameValuePair("latitude", location[0]));
			params.add(new BasicNameValuePair("longitude",
					location[1]));
		}
		params.add(new BasicNameValuePair("type", String.valueOf(type)));
		params.add(new BasicNameValuePair("gender",gender));
		// Only this request uses latestUrl; the other post loads use moreUrl.
		SaidRefreshCallback newerTask = new SaidRefreshCallback(this,
				getActivity(), latestUrl, params);
		newerTask.execute();

	}

	/**显示加载试图**/
	private void showLoading() {
		// Every show method sets all four views, leaving exactly one of list, empty, loading and
		// error visible.
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/**显示内容试图**/
	final void showList() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/**显示空视图**/
	final void showEmpty() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);

		errorView.setVisibility(View.GONE);
	}

	/**显示错误视图**/
	final void showError() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);

		errorView.setVisibility(View.VISIBLE);
	}
	
	public RadioGroup.OnCheckedChangeListener createGenderListener(RadioGroup genderGroup, Dialog dialog) {
		if ("0".equals(gender)) {
			genderGroup.check(R.id.rb3);
		} else if ("1".equals(gender)) {
			genderGroup.check(R.id.rb1);
		} else if ("2".equals(gender)) {
			genderGroup.check(R.id.rb2);
		}
		GarreZaTypeListener girlListener = new GarreZaTypeListener(this, dialog);
		return girlListener;
	}
	
	public void lazyLoad() {
		// Unlike the member and album pages, this reloads unconditionally, dropping any loaded
		// posts each time it is called.
		reloadSaids();
		loadTags();
	}

	@Override
	public void onClick(View v) {
		// Retry and the publish hint share this handler and are told apart by id.
		if (v.getId() == retryButton.getId()) {
			reloadSaids();
		} else if (v.getId() == publishHint.getId()) {
			Intent intent = new Intent(getActivity(),GarreZaPublishActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		type = getActivity().getIntent().getIntExtra("type_key", 0);
		// Type 3 selects the /circle/ paths; any other type, including the default 0, selects the
		// /garreza/ paths.
		if(3 == type) {
			latestUrl = "/circle/findcirsaidbycircletypeforuserwithnew";
			moreUrl = "/circle/findcirsaidbycircletypeforuserwithmore";
		}else{
			latestUrl = "/garreza/findcirsaidbycirclewithnew";
			moreUrl = "/garreza/findcirsaidbycirclewithmore";
		}
		circleId = getActivity().getIntent().getStringExtra("circleId");
		userId = new UserSession(getActivity()).getUserId();
		// location may be null; the load methods then send no coordinates.
		location = new UserSession(getActivity()).getLocation();
		View view = inflater.inflate(R.layout.said_list, container, false);
		/**初始化标签容器**/
		tagContainer = (LinearLayout) view.findViewById(R.id.tag_container);
		tagScrollView = (HorizontalScrollView) view.findViewById(R.id.tag_scrollView);
		/**初始化错误试图**/
		errorView = view.findViewById(R.id.errorLayout);
		errorView.setVisibility(View.GONE);
		loadingView = view.findViewById(R.id.loadingLayout);
		emptyView = view.findViewById(R.id.emptyLayout);
		/**初始化按钮**/
		retryButton = (TextView) view.findViewById(R.id.retry_button);
		retryButton.setOnClickListener(this);
		/**初始化说说列表试图**/
		listView = (PullToRefreshListView) view
				.findViewById(R.id.said_listView);
		publishHint = (TextView) view.findViewById(R.id.publish_hint);
		publishHint.setText(Html.fromHtml("圈子里还没有发表过圈说呢，<font color='#0000ff'>马上发表！</font>"));
		publishHint.setOnClickListener(this);

		listView.setOnRefreshListener(refreshListener);
		
		// BOTH enables pull-down and pull-up; as an OnRefreshListener2, refreshListener receives
		// each direction as a separate call.
		listView.setMode(Mode.BOTH);
		// The adapter holds the same saids list, so the clear in reloadSaids followed by
		// notifyDataSetChanged empties the list on screen.
		adapter = new GarreZaAdapter(saids, getActivity());
		adapter.setCollected(false);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setFooterDividersEnabled(true);

		// This call must stay after all views, the adapter and the paths are set, since
		// reloadSaids and loadTags use them at once.
		lazyLoad();//加载数据
		return view;
	}
	
}
