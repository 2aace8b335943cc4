/*
 * Lists the current user's friends in a non-scrolling list that sits inside a pull-to-refresh
 * scroll view supplied by the host. attachScrollView stores that scroll view and hands back the
 * refresh listener. Only once a scroll view is attached does onResume clear the list and request
 * it again through MyFocusLoadTask, using the session's user id. The adapter is built over the
 * same friends list object that the requests page through.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.MutualFollowListAdapter;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyFocusFragment extends BaseFragment{

	private NoScrollListView friendListView;
	private Context context;
	/**
	 * This is the same list instance given to the adapter. Clear it rather than replacing it, so
	 * the adapter keeps working on it.
	 */
	List<UserDetailVO> friends = new ArrayList<UserDetailVO>();
	MutualFollowListAdapter friendAdapter;
	private String friendUrl = "/friend/myfriend";
	private String userId;
	PullToRefreshScrollView scrollView;
	
	final void loadFriends(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// Sends the count of friends already held as firstRecord. After onResume clears the list
		// it is 0; with 20 entries held it is 20.
		params.add(new BasicNameValuePair("firstRecord", String.valueOf(friends.size())));
		new MyFocusLoadTask(this,getActivity(), friendUrl, params).execute();
	}
	
	PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new MyFocusRefreshListener(this);

	public OnRefreshListener<ScrollView> attachScrollView(
			PullToRefreshScrollView scrollView) {
		this.scrollView = scrollView;
		return refreshListener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		UserSession session = new UserSession(getActivity());
		userId = session.getUserId();
		View view = inflater.inflate(R.layout.friend_focus_list, parent, false);
		context = getActivity();
		friendListView = (NoScrollListView) view.findViewById(R.id.list_friends);
		friendAdapter = new MutualFollowListAdapter(context,friends);
		friendListView.setAdapter(friendAdapter);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Before attachScrollView has run, resuming loads nothing. Afterwards each resume starts
		// again from an empty list.
		if (scrollView != null) {
			friends.clear();
			loadFriends();
		}
	}


}
