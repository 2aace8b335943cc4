/*
 * Shows the current user's sent red packets in a pull-to-refresh list with four states, loading,
 * list, error and empty, each shown by a method that hides the other three. loadFirstPage and
 * loadMore both send userId and a firstRecord offset to one request path and hand this fragment to
 * callback tasks. onCreateView must run before any load or show method, since those use the views
 * and userId it sets.
 */
package com.calsania.quanzi.android.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.RedPacketVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SendRedPacketFragment extends BaseFragment implements OnClickListener{
	PullToRefreshListView listView;
	private View emptyView;
	private View loadingView;
	private View errorView;
	private TextView retryButton;
	private TextView emptyText;
	private String userId;
	private final String requestPath = "/redpacketquery/findredpacketbyuserid";
	SentPacketAdapter adapter;
	/**
	 * Also the paging cursor: loadMore sends its size as firstRecord, so with 20 items held the
	 * next request starts at record 20.
	 */
	List<RedPacketVO> redPackets = new ArrayList<RedPacketVO>();
	private OnRefreshListener2<ListView> refreshListener = new SendPacketRefreshListener(this);

	public SendRedPacketFragment() {
		adapter = new SentPacketAdapter(this);
	}

	/**
	 * Always starts at record 0; isFirst decides whether the loading screen replaces the list
	 * first and is passed on to the callback.
	 */
	final void loadFirstPage(boolean isFirst) {
		if (isFirst) {
			showLoading();
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("firstRecord", "0"));
		new SentPacketsRefreshCallback(this, getActivity(), requestPath, params, isFirst).execute();
	}
	final void loadMore() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("firstRecord", String.valueOf(redPackets.size())));
		new SentPacketsMoreCallback(this, getActivity(), requestPath, params).execute();
	}
	
	private void showLoading() {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}
	final void showList() {
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	final void showError() {
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
	final void showEmpty() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Loads only while redPackets is empty; once any item is held the call does nothing, but after
	 * an empty reply each call sends a new request.
	 */
	public void loadIfEmpty() {
		if (redPackets.size() == 0) {
			loadFirstPage(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The retry button is the only view given this listener, so a tap reloads from record 0
		// with the loading screen.
		loadFirstPage(true);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sentpackets, container, false);
		userId = new UserSession(getActivity()).getUserId();
		listView = (PullToRefreshListView) view.findViewById(R.id.sentPackets);
		emptyView = view.findViewById(R.id.empty);
		// Only the empty view is hidden here; the other state views keep their layout visibility
		// until a show method runs.
		emptyView.setVisibility(View.GONE);
		loadingView = view.findViewById(R.id.loading);
		errorView = view.findViewById(R.id.error);
		retryButton = (TextView) view.findViewById(R.id.retry);
		retryButton.setOnClickListener(this);
		emptyText = (TextView) view.findViewById(R.id.emptyView);
		emptyText.setText("还没有发过红包呢，快去发一个吧！");
		emptyText.setTextColor(Color.parseColor("#ff3300"));
		// Mode.BOTH lets both pull directions reach refreshListener.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(refreshListener);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SentPacketItemClickListener(this));
		return view;
	}
}
