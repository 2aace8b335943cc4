/*
 * Lists a circle's members in a pull-to-refresh list that pages by offset. onCreateView reads the
 * page type and circle id, wires the views, the adapter and the retry and refresh listeners, and
 * must run before any load. loadCircleMembers shows the loading state, while loadMoreMembers keeps
 * the list on screen. Both send the number of members already held as the offset and pass this
 * fragment to a task object.
 */
package com.calsania.quanzi.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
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

public class CirMemberFragment extends BaseFragment {
	
	private String circleId;
	
	private String userId;
	/**页面类型**/
	private int type;
	
	private String memberListUrl = "/userlist/findcircleuserbycircleidanduserid";
	
	PullToRefreshListView listView;
	List<UserDetailVO> users = new ArrayList<UserDetailVO>();
	UserListAdapter adapter;
	private View errorView;
	private View loadingView;
	private View emptyView;
	private TextView retryButton;
	
	String gender = "0";
	
	/**
	 * Built when the fragment is constructed; with PULL_FROM_END it fires only when the bottom of
	 * the list is pulled.
	 */
	OnRefreshListener<ListView> refreshListener = new MemberRefreshListener(this);
	
	final void loadCircleMembers() {
		showLoading();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("circleId", this.circleId));
		params.add(new BasicNameValuePair("userId", this.userId));
		// The offset equals the count already loaded: after 20 members firstRecord is "20", and
		// after reload clears users it is "0".
		params.add(new BasicNameValuePair("firstRecord", String.valueOf(users.size())));
		// Type 3 is sent as is and any other type as 1, for the first page and the later ones.
		params.add(new BasicNameValuePair("type", String.valueOf(type == 3 ? 3 : 1)));
		params.add(new BasicNameValuePair("gender",gender));
		MemberLoadCallback task = new MemberLoadCallback(this, getActivity(),
				memberListUrl, params);
		task.execute();
		
	}
	
	/**
	 * No loading view is shown, so the current list stays visible while the next page is
	 * requested.
	 */
	final void loadMoreMembers() {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("circleId", this.circleId));
		params.add(new BasicNameValuePair("userId", this.userId));
		params.add(new BasicNameValuePair("firstRecord", String.valueOf(users.size())));
		params.add(new BasicNameValuePair("type", String.valueOf(type == 3 ? 3 : 1)));
		params.add(new BasicNameValuePair("gender",gender));
		MemberMoreCallback task = new MemberMoreCallback(this, getActivity(),
				memberListUrl, params);
		task.execute();

	}
	
	private void showLoading() {
		// Here emptyView is the stateLayout view, shown together with loadingView while the list
		// is hidden.
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Only emptyView and the list are switched; loadingView and errorView keep whatever state they
	 * had.
	 */
	final void showList() {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	final void showError() {
		emptyView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
	
	public RadioGroup.OnCheckedChangeListener createGenderListener(RadioGroup genderGroup, Dialog dialog) {
		// Preselects the button for the current gender: "0" is rb3, "1" is rb1 and "2" is rb2;
		// other values leave the group unchanged.
		if ("0".equals(gender)) {
			genderGroup.check(R.id.rb3);
		} else if ("1".equals(gender)) {
			genderGroup.check(R.id.rb1);
		} else if ("2".equals(gender)) {
			genderGroup.check(R.id.rb2);
		}
		MemberFilterListener girlListener = new MemberFilterListener(this, dialog);
		return girlListener;
	}
	
	public void lazyLoad() {
		// Loads only while users is empty, so returning to the page keeps the members already
		// loaded.
		if (users.size() == 0) {
			loadCircleMembers();
		}
	}
	
	public void reload() {
		users.clear();
		loadCircleMembers();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		type = getActivity().getIntent().getIntExtra("type_key", 0);
		circleId = getActivity().getIntent().getStringExtra("circleId");
		View v = inflater.inflate(R.layout.cir_member, container, false);
		emptyView = v.findViewById(R.id.stateLayout);
		// emptyView is bound to stateLayout and errorView to emptyLayout; the show methods act
		// through these field names.
		errorView = v.findViewById(R.id.emptyLayout);
		loadingView = v.findViewById(R.id.loadingLayout);
		retryButton = (TextView) v.findViewById(R.id.retry_button);
		retryButton.setOnClickListener(new MemberReloadListener(this));
		userId = new UserSession(getActivity()).getUserId();
		listView = (PullToRefreshListView) v.findViewById(R.id.listView);
		adapter = new UserListAdapter(this.getActivity(), users);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		listView.setMode(Mode.PULL_FROM_END);
		
		return v;
	}
	
}
