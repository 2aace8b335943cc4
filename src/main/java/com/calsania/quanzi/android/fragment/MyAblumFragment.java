/*
 * Shows the user's own pictures in a non-scrolling grid inside a pull-to-refresh scroll view
 * supplied by the caller. The caller passes that scroll view to bindScrollView, which stores it,
 * requests the first page if nothing is loaded, and returns the listener the caller is to install.
 * loadPage pages backwards by publish time from the last loaded post. It sends the user's id under
 * both myUserId and userId, and adds coordinates only when a location exists.
 */
package com.calsania.quanzi.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.ImageGridAdapter3;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的相册
 * 
 */
public class MyAblumFragment extends BaseFragment {
	/**
	 * Read by the adapter and by loadPage, which takes the last element as the oldest post when
	 * paging.
	 */
	List<GarreZaVO> garreZaList = new ArrayList<GarreZaVO>();
	ImageGridAdapter3 adapter;
	private NoScrollGridView gridView;
	
	/**
	 * 持有用户ID
	 */
	private String userId;
	/**
	 * 持有定位信息(纬度，经度)
	 */
	private String[] location;
	/**
	 * 加载更多数据的url
	 */
	private final String listUrl = "/garreza/findcirsaidbyuserwithmore";
	private final String myUserIdKey = "myUserId";//用户ID
	private final String userIdKey = "userId";//用户ID
	private final String latitudeKey = "latitude";//纬度
	private final String longitudeKey = "longitude";//经度
	
	private final String lastDateKey = "lastDate";//最近动态发表时间
    /**
     * 下拉刷新整个ScrollViewContainer 容器
     */
    PullToRefreshScrollView scrollView;
	
	/**
	 * One method serves both the first and later pages: lastDate is now when the list is empty,
	 * otherwise the last post's time. With a last post at 10:00, the request carries 10:00.
	 */
	final void loadPage(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// 用户ID
		params.add(new BasicNameValuePair(myUserIdKey, userId));
		// 用户ID
		params.add(new BasicNameValuePair(userIdKey, userId));
		// 添加地理位置纬度
		if (location != null) {
			params.add(new BasicNameValuePair(latitudeKey, location[0]));
			// 添加地理位置经度
			params.add(new BasicNameValuePair(longitudeKey, location[1]));
		}
		//添加数据时间点
		if (garreZaList.size() == 0) {
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil.formatTimestamp(new Date())));
		}else {
			GarreZaVO garreZa = garreZaList.get(garreZaList.size()-1);
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil.formatFileTimestamp(garreZa.pubDateTime)));
		}

		new MyAlbumLoadTask(this, getActivity(), listUrl, params).execute(); 
	
	}
	PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new AlbumRefreshListener(this);

	
	/**
	 * Stores the caller's scroll view for later use and loads the first page only if the list is
	 * empty, so binding twice does not refetch.
	 */
	public PullToRefreshBase.OnRefreshListener<ScrollView> bindScrollView(PullToRefreshScrollView scrollView) {
		this.scrollView = scrollView;
		if (garreZaList.size() == 0) {
			loadPage();
		}
		return refreshListener;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//获取经纬度信息
		UserSession userSession = new UserSession(getActivity());
		// The location may be null here; loadPage then leaves out both coordinates instead of
		// failing.
		location = userSession.getLocation();
		View rootView = inflater.inflate(R.layout.layout_mine_myablum, container, false);
		gridView = (NoScrollGridView) rootView.findViewById(R.id.myablum_gridview);
		userId = new UserSession(getActivity()).getUserId();
		gridView.setFocusable(false);
		adapter = new ImageGridAdapter3(getActivity(), garreZaList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new MyAlbumItemClickListener(this));
		// No request starts in onCreateView; the first page waits for bindScrollView.
		return rootView;
	}
}
