/*
 * Shows nearby text posts in a pull-to-refresh list that can be pulled from both ends. Each
 * request sends the session user id, the session location, a fixed type of 2 and a lastDate
 * cursor. The cursor is the current time when the list is empty or on a full reload, the last
 * item's time for older posts and the first item's time for newer ones. Loads go through dedicated
 * load, append and prepend tasks built with this fragment, and the adapter works over the cirSaids
 * list those requests page through. onCreateView starts a full load at once, so the list fills
 * without any call from the host.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.garreza.GarreZaPublishActivity;
import com.calsania.quanzi.android.adapter.GarreZaAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NearByGarreZaFragment extends BaseFragment implements
		OnClickListener {

	PullToRefreshListView listView;
	GarreZaAdapter adapter;
	/**
	 * Shared with the adapter by reference. Index 0 gives loadNew its cursor and the last index
	 * gives loadMore its cursor.
	 */
	List<GarreZaVO> cirSaids = new ArrayList<GarreZaVO>();
	private View errorView;
	private TextView reloadButton;
	private View emptyView;
	/**
	 * Latitude is at index 0 and longitude at index 1. Every loader indexes it directly, so it
	 * must be non-null before any request starts.
	 */
	private String[] location;
	private String userId;
	private View loadingView;
	private TextView publishText;
	private final String newUrl = "/circle/findcirsaidbycircletypeforuserwithnew";
	private final String moreUrl = "/circle/findcirsaidbycircletypeforuserwithmore";
	
	/**
	 * Pages older posts. The cursor is the last held item's pubDateTime, or the current time when
	 * the list is empty, and the request always goes to moreUrl.
	 */
	final void loadMore() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("myUserId", userId));
		params.add(new BasicNameValuePair("latitude",
				location[0]));
		params.add(new BasicNameValuePair("longitude",
				location[1]));
		params.add(new BasicNameValuePair("type",
				String.valueOf(2)));
		if (cirSaids.size() == 0) {
			params.add(new BasicNameValuePair("lastDate", TimeUtil
					.formatTimestamp(new Date())));
		} else {
			GarreZaVO lastGarreZa = cirSaids.get(cirSaids.size() - 1);
			params.add(new BasicNameValuePair("lastDate", TimeUtil
					.formatFileTimestamp((lastGarreZa.pubDateTime.longValue()))));
		}

		new NearByGarreZaAppendTask(this, getActivity(), moreUrl, params)
				.execute();
	}

	/**
	 * Pages newer posts above the first item through newUrl. With an empty list there is nothing
	 * to be newer than, so it makes a first-page request to moreUrl with the current time instead.
	 */
	final void loadNew() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String url;
		if (cirSaids.size() > 0) {
			GarreZaVO firstItem = cirSaids.get(0);
			params.add(new BasicNameValuePair("lastDate", TimeUtil
					.formatFileTimestamp((firstItem.pubDateTime.longValue()))));
			url = newUrl;
		} else {
			url = moreUrl;
			params.add(new BasicNameValuePair("lastDate", TimeUtil
					.formatTimestamp(new Date())));
		}
    
		params.add(new BasicNameValuePair("myUserId", userId));
		params.add(new BasicNameValuePair("latitude",
				location[0]));
		params.add(new BasicNameValuePair("longitude",
				location[1]));
		params.add(new BasicNameValuePair("type",
				String.valueOf(2)));
		new NearByGarreZaPrependTask(this, getActivity(), url, params).execute();
	}

	/**
	 * Shows the loading panel, then fetches the first page from the current time. The caller
	 * decides whether cirSaids is cleared first, as refresh does.
	 */
	private void reloadCirSaids() {
		showLoading();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("myUserId", userId));
		params.add(new BasicNameValuePair("latitude",
				location[0]));
		params.add(new BasicNameValuePair("longitude",
				location[1]));
		
		params.add(new BasicNameValuePair("type",
				String.valueOf(2)));
		params.add(new BasicNameValuePair("lastDate", TimeUtil
				.formatTimestamp(new Date())));
		new NearByGarreZaLoadTask(this, getActivity(), moreUrl, params)
				.execute();
	}

	private void showLoading() {
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * showList and showEmpty hide the loading view and whichever of list and empty is not shown,
	 * leaving errorView as it was. showLoading and showError set all four views.
	 */
	final void showList() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	final void showEmpty() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	final void showError() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	public void refresh() {
		cirSaids.clear();
		reloadCirSaids();
	}
	
	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new NearByGarreZaRefreshListener(
			this);

	@Override
	public void onClick(View v) {
		if (v.getId() == reloadButton.getId()) {
			reloadCirSaids();
		} else if (v.getId() == publishText.getId()) {
			Intent i = new Intent(getActivity(), GarreZaPublishActivity.class);
			startActivity(i);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		UserSession session = new UserSession(getActivity());
		location = session.getLocation();
		userId = new UserSession(getActivity()).getUserId();
		View view = inflater.inflate(R.layout.near_by_garreza, parent, false);
		errorView = view.findViewById(R.id.layout_error);
		errorView.setVisibility(View.GONE);
		loadingView = view.findViewById(R.id.layout_loading);

		emptyView = view.findViewById(R.id.layout_empty);
		reloadButton = (TextView) view.findViewById(R.id.tv_reload);
		reloadButton.setOnClickListener(this);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pullToRefreshListView);
		publishText = (TextView) view.findViewById(R.id.tv_publish);
		publishText.setText(Html
				.fromHtml("附近还没有发表过圈说呢，<font color='#0000ff'>马上发表！</font>"));
		publishText.setOnClickListener(this);
		listView.setOnRefreshListener(refreshListener);
		// Mode.BOTH lets the OnRefreshListener2 receive separate callbacks for pulls at the top
		// and at the bottom.
		listView.setMode(Mode.BOTH);
		adapter = new GarreZaAdapter(cirSaids, getActivity());
		adapter.setCollected(false);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setFooterDividersEnabled(true);
		// Starts the first load while the view is still being created, so the loading panel is
		// already showing when the fragment appears.
		reloadCirSaids();
		return view;
	}

}
