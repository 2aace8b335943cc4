/*
 * Shows a pull-to-refresh image grid of posts filtered by the user's location, held in
 * garreZaList, which the adapter is built over. reloadAll clears the list and starts an init task
 * from the current time. loadNewer asks for posts after the first entry and loadMore for posts
 * before the last, so paging assumes the list stays ordered newest first. Each of the four show
 * methods makes exactly one of the loading, grid, empty and error views visible. Every load
 * returns without a request when no location was read in onCreateView.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.garreza.GarreZaPublishActivity;
import com.calsania.quanzi.android.adapter.ImageGridAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the click listener for the retry button and the publish hint; onCreateView registers it
 * on both.
 */
public class CommunityAblumFragment extends BaseFragment implements View.OnClickListener{ 
	/**
	 * 视图和数据相关
	 */
	PullToRefreshGridView listView;
	/**
	 * 数据相关
	 */
	List<GarreZaVO> garreZaList = new ArrayList<GarreZaVO>();
	ImageGridAdapter adapter;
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
	 * Pages backwards: lastDate is the publish time of the oldest loaded post, or the current time
	 * when nothing is loaded yet. Without a location nothing is sent.
	 */
	final void loadMore() {
		// location is null when UserSession had no position; returning here avoids indexing
		// location[0] and location[1].
		if (location == null) {
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		//添加用户ID
		params.add(new BasicNameValuePair("userId",userId));
		//添加纬度
		params.add(new BasicNameValuePair("latitude",location[0]));
		//添加经度
		params.add(new BasicNameValuePair("longitude",location[1]));
		//添加数据时间点
		if (garreZaList.size() == 0) {
			// With nothing loaded there is no oldest post, so the current time is the starting
			// point, formatted by formatTimestamp instead of the formatFileTimestamp used for post
			// times.
			params.add(new BasicNameValuePair("lastDate", TimeUtil.formatTimestamp(new Date())));
		}else{
			// The last element is taken as the oldest: with three posts loaded, index 2 supplies
			// lastDate.
			GarreZaVO garreZa = garreZaList.get(garreZaList.size()-1);
			params.add(new BasicNameValuePair("lastDate", TimeUtil.formatFileTimestamp(garreZa.pubDateTime)));
		}
		// The request runs asynchronously and the task is handed this fragment, so results come
		// back through the task rather than as a return value here.
		new CommunityAlbumLoadMoreTask(this, getActivity(), moreGarreZaUrl, params).execute();
	}
	/**
	 * 加载最新的数据
	 */
	final void loadNewer() {
		// Same location guard as loadMore; with no location a pull does nothing.
		if (location == null) {
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String url;
		// With posts loaded, the first entry's time bounds the 'new' endpoint. With none, the
		// request falls back to the 'more' endpoint from now, the same parameters reloadAll sends,
		// but without showing the loading view or clearing the list.
		if (garreZaList.size() > 0) {
			GarreZaVO garreZa = garreZaList.get(0);
			params.add(new BasicNameValuePair("lastDate", TimeUtil.formatFileTimestamp(garreZa.pubDateTime)));
			url = newGarreZaUrl;
		}else {
			url = moreGarreZaUrl;
			params.add(new BasicNameValuePair("lastDate", TimeUtil.formatTimestamp(new Date())));
		}
		//添加当前用户ID
		params.add(new BasicNameValuePair("userId", userId));
		// 添加地理位置纬度
		params.add(new BasicNameValuePair("latitude", location[0]));
		// 添加地理位置经度
		params.add(new BasicNameValuePair("longitude", location[1]));

		// A refresh task, distinct from the load-more and init tasks, even when the empty-list
		// branch picked the 'more' url.
		new CommunityAlbumRefreshTask(this, getActivity(), url, params).execute();
	}
	/**
	 * 加载第一页的数据
	 */
	private void reloadAll() {
		// With no location the current view state is left as it is; the loading view is not shown.
		if (location == null) {
			return;
		}
		// The grid is hidden behind the loading view before the list is emptied and refetched.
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
		
		// The first page uses the 'more' url with lastDate set to now, but goes through the init
		// task rather than the load-more task.
		new CommunityAlbumInitTask(this, getActivity(), moreGarreZaUrl, params).execute();
		
	}
	private void showLoading(){
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}
	final void showContent(){
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}
	final void showEmpty(){
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}
	final void showError(){
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
	/**
	 * Reloads only when posts are already shown; loadIfEmpty below is its complement and loads
	 * only when nothing is shown.
	 */
	public void reloadIfHasData() {
		if (!garreZaList.isEmpty()) {
			reloadAll();
		}
	}
	public void loadIfEmpty() {
		if (garreZaList.size() == 0) {
			reloadAll();
		}
	}

	/**
	 * 刷新监听器
	 */
	PullToRefreshBase.OnRefreshListener2<GridView> refreshListener = new CommunityAlbumRefreshListener(this);
	
	/**
	 * Views are matched by id; a click on the retry view restarts the full load, and a click on
	 * the hint opens the publish screen.
	 */
	@Override
	public void onClick(View v) {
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
		// The location is read once here, and every later load uses this cached pair.
		location = userSession.getLocation();
		
		//如果定位信息获取失败
		if (location == null) {
			ToastUtil.showToast(getActivity(), "获取地理位置失败！请重试");
			// finish() only schedules the activity's end, so this method still inflates and
			// returns the view, and location stays null so every load returns early.
			getActivity().finish();
		}
		
		userId = new UserSession(getActivity()).getUserId();
		
		View rootView = inflater.inflate(R.layout.layout_community_ablum, container, false);
		//加载错误界面
		errorView = rootView.findViewById(R.id.common_error_view);
		errorView.setVisibility(View.GONE);
		//加载中界面
		loadingView = rootView.findViewById(R.id.common_loading_view);
		// 无任何内容界面
		emptyView = rootView.findViewById(R.id.common_empty_view);
		// 重新加载
		retryView = (TextView) rootView.findViewById(R.id.retry_btn);
		retryView.setOnClickListener(this);
		listView = (PullToRefreshGridView) rootView.findViewById(R.id.gridView);
		publishHintView = (TextView) rootView.findViewById(R.id.empty_tv);
		// Html.fromHtml renders the font tag, so the second half of the hint appears in blue.
		publishHintView.setText(Html.fromHtml("这里还没有发表过图片呢，<font color='#0000ff'>马上发表！</font>"));
		publishHintView.setOnClickListener(this);
		
		//设置刷新监听回调接口
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(new CommunityAlbumItemClickListener(this));
		//上拉下拉均可刷新
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		
		// No request starts in onCreateView; the grid stays empty until reloadIfHasData,
		// loadIfEmpty, the retry button or the refresh listener triggers a load.
		adapter = new ImageGridAdapter(getActivity(), garreZaList);
		listView.setAdapter(adapter);
		
		return rootView;
	}
}
