/*
 * Shows posts in a pull-to-refresh list, with a horizontal strip of popular tags above it.
 * onCreateView starts two independent loads, a tag task and an init task for the first page, and
 * refreshAll repeats both. garreZaList is paged by publish time: loadNewer asks for posts after
 * the first entry and loadMore for posts before the last, so the list is assumed newest first. A
 * missing location is replaced by a two-element array of nulls, so requests still go out, carrying
 * null latitude and longitude.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.garreza.GarreZaPublishActivity;
import com.calsania.quanzi.android.adapter.GarreZaAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 社区圈说列表
 * 
 */
public class CommunityGarreZaFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * 视图和数据相关
	 */
	PullToRefreshListView listView;
    
	/**
	 * Hidden by loadTags while tags are fetched; only renderTags shows it again, and only when
	 * tagList is non-empty.
	 */
	HorizontalScrollView tagScrollView;
	/**
	 * 数据相关
	 */
	List<GarreZaVO> garreZaList = new ArrayList<GarreZaVO>();
	GarreZaAdapter adapter;
	/**
	 * 持有用户ID
	 */
	private String userId;
	/**
	 * 持有定位信息(纬度，经度)
	 */
	private String[] location;
	/**
	 * 加载提示view
	 */
	private View loadingView; 
	/**
	 * 出错提示view
	 */
	private View errorView;//加载错误提示界面
	/**
	 * 无任何可显示内容提示view
	 */
	private View emptyView;
	/**
	 * 空内容提示，点击发表圈说
	 */
	private TextView publishHintView;
	/**
	 * 点击重新刷新
	 */
	private TextView retryView;
	/**
	 * 加载最新的动态
	 */
	private final String newGarreZaUrl = "/community/findcirsaidwithnew";
	/**
	 * 加载更多的圈说
	 */
	private final String moreGarreZaUrl = "/community/findcirsaidwithmore";
	
	/**
	 * 标签列表
	 */
	List<GarreZaTagVO>  tagList = new ArrayList<GarreZaTagVO>();
	/**
	 * Holds one leading label plus one TextView per tag, added by renderTags.
	 */
	private LinearLayout tagContainer;
	
	/**
	 * 加载标签列表
	 */
	private void loadTags() {
		// Views and list are emptied before each fetch, so repeated calls never stack a second set
		// of tags; if no tags come back, the strip stays hidden.
		tagContainer.removeAllViews();
		tagList.clear();
		tagScrollView.setVisibility(View.GONE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		//添加用户Id
		params.add(new BasicNameValuePair("userId", userId));
		// The tag load runs on ApiTask's THREAD_POOL_EXECUTOR, while the post tasks in this class
		// use plain execute().
		new CommunityGarreZaTagLoadTask(this, getActivity(), "/garreza/findcirsaidtagbycommuntity", params).executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 设置标签
	 */
	final void renderTags() {
		// An empty tagList leaves the strip hidden as loadTags set it. Otherwise a label is added
		// first and then one view per tag, so three tags give four child views in tagContainer.
		if (!tagList.isEmpty()) {
			tagScrollView.setVisibility(View.VISIBLE);
			TextView textView = new TextView(getActivity());
			//设置边距
			textView.setPadding(8, 5, 10, 5);
			textView.setTextColor(getResources().getColor(R.color.black));
			textView.setText("热门标签：");
			tagContainer.addView(textView);
			for (int i = 0; i < tagList.size(); i++) {
				GarreZaTagVO item = tagList.get(i);
				textView = new TextView(getActivity());
				//设置边距
				textView.setPadding(8, 3, 8, 3);
				textView.setTextColor(getResources().getColor(R.color.black));
				textView.setBackgroundResource(R.drawable.framework_translucence_bg);
				//设置标签名称
				textView.setText(item.name);
				// Each tag view gets its own listener holding that tag's item, so a click knows
				// which tag was chosen.
				textView.setOnClickListener(new GarreZaTagClickListener(this, item));
				tagContainer.addView(textView);
			}
		}
	}
	/**
	 * There is no location guard here because onCreateView guarantees a two-element array. An
	 * empty list sends the current time, otherwise the last post's time.
	 */
	final void loadMore() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		//添加用户ID
		params.add(new BasicNameValuePair("userId",userId));
		//添加纬度
		params.add(new BasicNameValuePair("latitude",location[0]));
		//添加经度
		params.add(new BasicNameValuePair("longitude",location[1]));
		//添加最后一条数据的时间
		params.add(new BasicNameValuePair("lastDate", garreZaList.isEmpty() ? TimeUtil.formatTimestamp(new Date())
				: TimeUtil.formatFileTimestamp(garreZaList.get(garreZaList.size()-1).pubDateTime)));
		new CommunityGarreZaLoadMoreTask(this, getActivity(), moreGarreZaUrl, params).execute();
	}

	/**
	 * 加载最新的数据
	 */
	final void loadNewer() {
		// With nothing loaded there is no newest post to bound the query, so the request is
		// delegated to loadMore, which then starts from now.
		if (garreZaList.isEmpty()) { loadMore(); return; }
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The newest post's time is the lower bound for the "new" endpoint.
		GarreZaVO garreZa = garreZaList.get(0);
		params.add(new BasicNameValuePair("lastDate", TimeUtil.formatFileTimestamp(garreZa.pubDateTime)));
		//添加当前用户ID
		params.add(new BasicNameValuePair("userId", userId));
		// 添加地理位置纬度
		params.add(new BasicNameValuePair("latitude", location[0]));
		// 添加地理位置经度
		params.add(new BasicNameValuePair("longitude", location[1]));
		// Only reached with at least one post, so this always uses the 'new' endpoint, unlike the
		// album fragment's fallback.
		new CommunityGarreZaRefreshTask(this, getActivity(), newGarreZaUrl, params).execute();
	}
	
	/**
	 * 加载第一页的数据
	 */
	private void reloadAll() {
		// Shows the loading view, empties the list and asks for posts from now through the 'more'
		// url. It is called by onCreateView, refreshAll and the retry button.
		showLoading();
		//清空老数据
		garreZaList.clear();
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// 添加地理位置纬度
		params.add(new BasicNameValuePair("latitude", location[0]));
		// 添加地理位置经度
		params.add(new BasicNameValuePair("longitude", location[1]));
		// 将当前时间作为数据时间参数
		params.add(new BasicNameValuePair("lastDate", TimeUtil.formatTimestamp(new Date())));
		
		new CommunityGarreZaInitTask(this, getActivity(), moreGarreZaUrl, params).execute();
		
	}
	/**
	 * Hides errorView; only showError makes it visible again.
	 */
	private void showLoading(){
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}
	/**
	 * showContent and showEmpty leave errorView as it is, relying on showLoading having hidden it
	 * before the load.
	 */
	final void showContent(){
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}
	final void showEmpty(){
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}
	final void showError(){
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 刷新监听器
	 */
	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new CommunityGarreZaRefreshListener(this);
	
	/**
	 * Both loads start at once; neither waits for the other to finish.
	 */
	public void refreshAll() {
			reloadAll();
			//加载标签
			loadTags();
	}

	@Override
	public void onClick(View v) {
		// Retry refetches only the posts; the tags are refetched only by refreshAll or
		// onCreateView.
		if (v.getId() == retryView.getId()) {
			reloadAll();
		} else if (v.getId() == publishHintView.getId()) {
			startActivity(new Intent(getActivity(), GarreZaPublishActivity.class));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//获取经纬度信息
		UserSession userSession = new UserSession(getActivity());
		location = userSession.getLocation();
		// A null location becomes {null, null}, so location[0] and location[1] stay indexable in
		// every load method.
		if (location == null) location = new String[2];
		userId = new UserSession(getActivity()).getUserId();
		View rootView = inflater.inflate(R.layout.layout_community_garreza, container, false);
		tagContainer = (LinearLayout)rootView.findViewById(R.id.tag_container);
		tagScrollView =  (HorizontalScrollView)rootView.findViewById(R.id.tagScrollView);
		 
		errorView = rootView.findViewById(R.id.garreza_error_view);
		// Hidden at start so that only the loading view from reloadAll is shown on first display.
		errorView.setVisibility(View.GONE);
		
		//加载中界面
		loadingView = rootView.findViewById(R.id.common_loading_view);
		//无任何内容界面
		emptyView = rootView.findViewById(R.id.common_empty_view);
		//重新加载
		retryView = (TextView) rootView.findViewById(R.id.retry_btn);
		retryView.setOnClickListener(this);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_pull_refresh_list);
		publishHintView = (TextView) rootView.findViewById(R.id.empty_tv);
		publishHintView.setText(Html.fromHtml("这里还没有发表过圈说呢，<font color='#0000ff'>马上发表！</font>"));
		publishHintView.setOnClickListener(this);
        //设置刷新监听回调接口
        listView.setOnRefreshListener(refreshListener);
        //上拉下拉均可刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GarreZaAdapter(garreZaList, getActivity());
        //设置不是收藏标签
        adapter.setCollected(false);
        listView.setAdapter(adapter);
        //显示底部分割线
        listView.getRefreshableView().setFooterDividersEnabled(true);
        //加载标签
        loadTags();
		// loadTags and reloadAll both start before the view is returned, so the loading view is
		// already up when the fragment first appears.
		reloadAll();
		
		return rootView;
	}
	
}
