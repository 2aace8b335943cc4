/*
 * Shows the user's own posts in a non-scrolling list inside a pull-to-refresh scroll view supplied
 * by the caller. Unlike the album fragment, onCreateView itself requests the first page, and
 * bindScrollView only stores the scroll view and returns the refresh listener. loadPage pages
 * backwards from the last loaded post's time. reloadAll clears the list first, so its request
 * starts again from the current time.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.GarreZaAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的动态
 *
 */
public class MyGarreZaFragment extends BaseFragment{
	/**
	 * view
	 */
    private NoScrollListView listView;
	/**
	 * cirSaid数据
	 */
	List<GarreZaVO> garreZaList = new ArrayList<GarreZaVO>();
	GarreZaAdapter adapter;
	
	/**
	 * 持有用户ID
	 */
	private String userId;
	/**
	 * context
	 */
	Context context;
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
	 * Same request shape as the album's loadPage, differing only in the task that handles the
	 * result.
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

		// The load task receives this fragment, which keeps garreZaList and scrollView for it to
		// reach.
		new MyGarreZaLoadTask(this, getActivity(), listUrl, params).execute(); 
	
	}
	PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new MyGarreZaRefreshListener(this);

	
	/**
	 * Unlike the album version, this never triggers a load, because onCreateView has already
	 * started one.
	 */
	public PullToRefreshBase.OnRefreshListener<ScrollView> bindScrollView(PullToRefreshScrollView scrollView) {
		this.scrollView = scrollView;
		return refreshListener;
	}
	/**
	 * Clearing first makes loadPage send the current time: after three pages, a reload starts over
	 * from now instead of after the oldest shown post.
	 */
	public void reloadAll() {
		garreZaList.clear();
		loadPage();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		userId = new UserSession(getActivity()).getUserId();
		//获取经纬度信息
		UserSession userSession = new UserSession(getActivity());
		location = userSession.getLocation();
		View rootView = inflater.inflate(R.layout.layout_mine_mycirsaid, container, false);
		listView = (NoScrollListView) rootView.findViewById(R.id.mycirsaid_listview);
		listView.setFocusable(false);
		context = getActivity();
		// The adapter is set as non-collected and with avatar clicks off before it is attached to
		// the list.
		adapter = new GarreZaAdapter(garreZaList, context);
		//设置不是收藏标签
		adapter.setCollected(false);
		//头像不响应点击事件
		adapter.setHeadClickEnabled(false);
		listView.setAdapter(adapter);
		// The first page is requested as soon as the view is built, before the item click listener
		// is attached.
		loadPage();
		listView.setOnItemClickListener(new MyGarreZaItemClickListener(this));
		return rootView;
	}
}
