/*
 * Lists users for the current location page by page, using a record offset instead of publish
 * times. reloadAll clears memberList and asks from offset 0; loadMore sends the current list size
 * as firstRecord, so the next page starts after what is shown. Loading and error views sit inside
 * stateContainer, while the empty view and the list are outside it and toggled against it. Gender
 * is always sent as "0", and the list only pulls from the end.
 */
package com.calsania.quanzi.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.UserListAdapter;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 社区成员Fragment
 * 
 */
public class CommunityMemberFragment extends BaseFragment{
	
	/**
	 * 视图和数据相关
	 */
	PullToRefreshListView listView;

	/**
	 * 数据相关
	 */
	List<UserDetailVO> memberList = new ArrayList<UserDetailVO>();
	UserListAdapter adapter;
	
	/**
	 * 持有用户ID
	 */
	private String userId;
	/**
	 * 持有定位信息(纬度，经度)
	 */
	private String[] location;
	/**
	 * 无数据提示View
	 */
	private View emptyView;
	/**
	 * 加载提示view
	 */
	private View loadingView; 
	/**
	 * 出错提示view
	 */ 
	private View errorView;
	/**
	 * 加载状态容器
	 */
	private View stateContainer;
	/**
	 * 点击加载重试
	 */
	private TextView retryView;
	
	/**
	 * One endpoint serves both the first page and later pages; only firstRecord differs.
	 */
	private String userListUrl = "/community/finduser";
	
	final void reloadAll(){
		showLoading();
		// The list is cleared before firstRecord is read, so a full reload always sends
		// firstRecord "0".
		memberList.clear();
		// String.valueOf on a null array element yields the text "null", so a null coordinate is
		// sent as that string.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		//添加用户ID
		params.add(new BasicNameValuePair("userId", userId));
		//添加当前记录条数
		params.add(new BasicNameValuePair("firstRecord", String.valueOf(memberList.size())));
		//添加纬度
		params.add(new BasicNameValuePair("latitude", String.valueOf(location[0])));
		//添加经度
		params.add(new BasicNameValuePair("longitude", String.valueOf(location[1])));
		// 添加性别
		params.add(new BasicNameValuePair("gender", "0"));
		new CommunityMemberInitTask(this, getActivity(), userListUrl, params).execute(); 
	}
	/**
	 * Offset paging: with 20 members shown, firstRecord is "20", and the task appends the next
	 * page.
	 */
	final void loadMore(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		//添加用户ID
		params.add(new BasicNameValuePair("userId", userId));
		//添加当前记录条数
		params.add(new BasicNameValuePair("firstRecord", String.valueOf(memberList.size())));
		//添加纬度
		params.add(new BasicNameValuePair("latitude", String.valueOf(location[0])));
		//添加经度
		params.add(new BasicNameValuePair("longitude", String.valueOf(location[1])));
		// 添加性别
		params.add(new BasicNameValuePair("gender", "0"));

		new CommunityMemberLoadMoreTask(this, getActivity(), userListUrl, params).execute(); 
	}
	/**
	 * Hiding stateContainer also hides the loading and error views inside it, whatever their own
	 * visibility.
	 */
	final void showEmpty(){
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		stateContainer.setVisibility(View.GONE);
	}
	private void showLoading(){
		emptyView.setVisibility(View.GONE);
		stateContainer.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}
	/**
	 * Only stateContainer is hidden here; loadingView and errorView keep their own flags, and
	 * showLoading and showError set both again.
	 */
	final void showContent(){
		stateContainer.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}
	final void showError() {
		emptyView.setVisibility(View.GONE);
		stateContainer.setVisibility(View.VISIBLE);
		
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
	/**
	 * Reloads only when members are already shown; loadIfEmpty below loads only when none are.
	 */
	public void reloadIfHasData() {
		if (!memberList.isEmpty()) {
			reloadAll();
		}
	}
	public void loadIfEmpty() {
		if (memberList.size() == 0) {
			reloadAll();
		}
	}
	/**
	 * A one-direction OnRefreshListener, not OnRefreshListener2, matching the PULL_FROM_END mode
	 * set in onCreateView.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new CommunityMemberRefreshListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		userId = new UserSession(getActivity()).getUserId();
		//获取经纬度信息
		location = new UserSession(getActivity()).getLocation();
		View rootView = inflater.inflate(R.layout.layout_community_member_list, container, false);
		//数据为空
		emptyView = rootView.findViewById(R.id.common_error_view);
		//状态容器
		stateContainer = rootView.findViewById(R.id.state_container);
		//加载中
		loadingView = rootView.findViewById(R.id.common_loading_view);
		//加载错误
		errorView = rootView.findViewById(R.id.common_empty_view);
		//重试加载
		retryView = (TextView) rootView.findViewById(R.id.retry_btn);
		// The retry click goes through a separate listener object that holds this fragment.
		retryView.setOnClickListener(new CommunityMemberClickListener(this));
		
		userId = new UserSession(getActivity()).getUserId();

		listView = (PullToRefreshListView) rootView.findViewById(R.id.memberListView);
		adapter = new UserListAdapter(getActivity(), memberList);
		listView.setAdapter(adapter);
		
	    //设置刷新监听回调接口
        listView.setOnRefreshListener(refreshListener);
        //默认上拉刷新模式
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
		// No request starts here; the first load comes from reloadAll, loadIfEmpty,
		// reloadIfHasData or the refresh listener.
		return rootView;
	}

}
