/*
 * Shows nearby users in a list whose pull gesture is limited to its end. Both loaders send the
 * session user id, the session location, a fixed gender of 0 and, as firstRecord, the number of
 * members already held, all to the same endpoint. loadMembers shows the loading panel and uses
 * NearByMemberLoadTask. loadMore changes no panels and uses NearByMemberLoadTask2. refresh and
 * loadIfEmpty are the entry points for a full load, and the reload text routes through
 * NearByMemberClickListener.
 */
package com.calsania.quanzi.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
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

public class NearByMemberFragment extends BaseFragment {

	PullToRefreshListView listView;
	UserListAdapter adapter;
	/**
	 * Shared with the adapter. Its size doubles as the paging offset, so it must be cleared in
	 * place before a fresh load.
	 */
	List<UserDetailVO> members = new ArrayList<UserDetailVO>();
	private String userId;
	private String[] location;
	/**
	 * These fields are bound to layout ids that differ from their names: noDataView to
	 * layout_error, loadingView to layout_listview, failView to layout_loading and errorView to
	 * layout_empty. The show methods act on the fields, so read them through this mapping.
	 */
	private View noDataView;
	private View failView;
	private View errorView;
	private View loadingView;
	private TextView reloadButton;
	private String memberUrl = "/userlist/finduserbynear";
	
	final void loadMembers(){
		showLoading();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// Offset example: with 15 members held, firstRecord is 15; after refresh clears the list
		// it is 0.
		params.add(new BasicNameValuePair("firstRecord",String.valueOf(members.size())));
		params.add(new BasicNameValuePair("latitude",String.valueOf(location[0])));
		params.add(new BasicNameValuePair("longitude",String.valueOf(location[1])));
		params.add(new BasicNameValuePair("gender","0"));
		new NearByMemberLoadTask(this, getActivity(), memberUrl, params).execute();
	}
	
	final void loadMore(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("firstRecord",String.valueOf(members.size())));
		params.add(new BasicNameValuePair("latitude",String.valueOf(location[0])));
		params.add(new BasicNameValuePair("longitude",String.valueOf(location[1])));
		params.add(new BasicNameValuePair("gender","0"));
		new NearByMemberLoadTask2(this, getActivity(), memberUrl, params).execute();
	}
	/**
	 * showNoData and showList set only noDataView, listView and loadingView, leaving failView and
	 * errorView as they were. showLoading and showError set all five views.
	 */
	final void showNoData() {
		noDataView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}
	
	private void showLoading() {
		noDataView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
	}
	
	final void showList() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
	}

	final void showError() {
		noDataView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
	
	public void refresh() {
		members.clear();
		loadMembers();
		}
	  
	/**
	 * Fetches only while the list is empty, so calling it again after members arrive does nothing.
	 */
	public void loadIfEmpty() {
		if (members.size() == 0) {
			loadMembers();
		}
	}
	
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new NearByMemberRefreshListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		userId = new UserSession(getActivity()).getUserId();
		// Location is read once per view creation. Both loaders index it directly, so it must be
		// non-null before any load.
		location = new UserSession(getActivity()).getLocation();
		View view = inflater.inflate(R.layout.near_by_member, parent, false);
		noDataView = view.findViewById(R.id.layout_error);
		loadingView = view.findViewById(R.id.layout_listview);
		failView = view.findViewById(R.id.layout_loading);
		errorView = view.findViewById(R.id.layout_empty);
		reloadButton = (TextView) view.findViewById(R.id.tv_reload);
		reloadButton.setOnClickListener(new NearByMemberClickListener(this));
		userId = new UserSession(getActivity()).getUserId();
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pullToRefreshMemberListView);
		adapter = new UserListAdapter(getActivity(), members);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		// PULL_FROM_END allows only the bottom pull, so refreshListener is triggered only from the
		// end of the list.
		listView.setMode(Mode.PULL_FROM_END);
		return view;
	}


}
