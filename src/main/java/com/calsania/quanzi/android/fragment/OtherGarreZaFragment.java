/*
 * Loads another user's posts page by page and shows them in a non-scrolling list inside a
 * pull-to-refresh scroll view. onCreateView reads the target user, the signed-in user and the
 * location, wires an adapter over garreZaList, and calls loadMore for the first page. loadMore
 * builds request parameters and hands them, together with this fragment, to OtherGarreZaLoadTask.
 * The refresh listener also gets the fragment, and attachRefreshView hands that listener to
 * whoever owns the scroll view.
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
 * 他人的说说片段
 *
 */
public class OtherGarreZaFragment extends BaseFragment {
	private NoScrollListView listView;
	private Context context;
	GarreZaAdapter adapter;
	PullToRefreshScrollView refreshView;
	/**
	 * The same list object is shared with the adapter, so it must be changed in place and never
	 * reassigned.
	 */
	List<GarreZaVO> garreZaList=new ArrayList<GarreZaVO>();
	
	private String myUserId;
	private String targetUserId;
	/**
	 * Read from UserSession; index 0 is sent as latitude and index 1 as longitude, and both are
	 * left out when it is null.
	 */
	private String[] location;
	
	private final String findGarreZaUrl="/garreza/findcirsaidbyuserwithmore";
	private final String myUserIdKey="myUserId";
	private final String userIdKey="userId";
	private final String latitudeKey="latitude";
	private final String longitudeKey="longitude";
	private final String lastDateKey="lastDate";
	/**
	 * 加载执行方法
	 */
	final void loadMore(){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(myUserIdKey, myUserId));
		params.add(new BasicNameValuePair(userIdKey, targetUserId));
		if(location!=null){
			params.add(new BasicNameValuePair(latitudeKey, location[0]));
			params.add(new BasicNameValuePair(longitudeKey, location[1]));
		}
		// An empty list asks from the current time, so the first page is the newest.
		if(garreZaList.size()==0){
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil.formatTimestamp(new Date())));
		}else{
			// Otherwise the last item's pubDateTime marks the cursor; it is formatted with
			// formatFileTimestamp, while the first request uses formatTimestamp.
			GarreZaVO vo=garreZaList.get(garreZaList.size()-1);
			long time=vo.pubDateTime;
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil.formatFileTimestamp(time)));
		}
		// The task gets this fragment so it can append results to garreZaList and update the
		// adapter.
		OtherGarreZaLoadTask task=new OtherGarreZaLoadTask(this,getActivity(), findGarreZaUrl, params);
		task.execute();
	}
	/**
	 * 刷新监听器
	 */
	PullToRefreshBase.OnRefreshListener<ScrollView> onRefreshListener=new OtherGarreZaRefreshListener(this);
	
	/**
	 * Keeps the scroll view so the fragment's helpers can reach it, and returns the listener for
	 * the caller to register on that same view.
	 */
	public PullToRefreshBase.OnRefreshListener<ScrollView> attachRefreshView(PullToRefreshScrollView view){
		refreshView=view;
		return onRefreshListener;
	} 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The target user comes from the hosting activity's intent extra "userId", so that
		// activity must supply it.
		targetUserId=getActivity().getIntent().getStringExtra("userId");
		myUserId=new UserSession(getActivity()).getUserId();
		location=new UserSession(getActivity()).getLocation();
		View contentView=inflater.inflate(R.layout.fragment_layout_other_garreza_list, container, false);
		listView=(NoScrollListView) contentView.findViewById(R.id.other_garreza_listview);
		listView.setFocusable(false);
		context=getActivity();
		// The adapter shares garreZaList itself, so later additions show after
		// notifyDataSetChanged without a new adapter.
		adapter=new GarreZaAdapter(garreZaList, context);
		adapter.setHeadClickEnabled(false);
		adapter.setCollected(false);
		listView.setAdapter(adapter);
		listView.setFooterDividersEnabled(true);
		// garreZaList is a field, so if the view is created again the list still holds earlier
		// items, and this call pages on from the last of them.
		loadMore();
		return contentView;
	}
}
