/*
 * Shows nearby image posts in a pull-to-refresh grid that can be pulled from both ends, with
 * loading, empty and error panels swapped in its place. Every request carries the session user id,
 * the session location, a fixed type of 2 and a lastDate cursor. reloadCirSaids and the empty-list
 * cases use the current time, loadMore uses the last held item and loadNew the first. Each request
 * goes to its own load, append or prepend task built with this fragment, and the adapter works
 * over the same cirSaids list. All three loaders return early when location is null, so without a
 * location no request is made.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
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

public class NearByAblumFragment extends BaseFragment implements
		OnClickListener {
	PullToRefreshGridView gridView;
	ImageGridAdapter adapter;
	/**
	 * Shared with the adapter, so clear it in place. Index 0 supplies loadNew's cursor and the
	 * last index supplies loadMore's.
	 */
	List<GarreZaVO> cirSaids = new ArrayList<GarreZaVO>();
	private View errorView;
	private View loadingView;
	private TextView reloadButton;
	private View emptyView;
	/**
	 * Two strings from the session, latitude at index 0 and longitude at index 1, sent as given.
	 * It is null when the session has no location.
	 */
	private String[] location;
	private String userId;
	private TextView publishText;

	private final String newUrl = "/circle/findcirsaidbycircletypeforuserwithnew";
	private final String moreUrl = "/circle/findcirsaidbycircletypeforuserwithmore";

	final void loadMore() {
		if (location == null) {
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("myUserId", userId));
		params.add(new BasicNameValuePair("latitude",
				location[0]));
		params.add(new BasicNameValuePair("longitude",
				location[1]));
		params.add(new BasicNameValuePair("type",
				String.valueOf(2)));
		// With nothing loaded there is no item to page from, so the current time is the cursor.
		// Otherwise the last item's pubDateTime is used: with 30 items held, the cursor is the
		// 30th item's publish time.
		if (cirSaids.size() == 0) {
			params.add(new BasicNameValuePair("lastDate", TimeUtil
					.formatTimestamp(new Date())));
		} else {
			GarreZaVO lastGarreZa = cirSaids.get(cirSaids.size() - 1);
			params.add(new BasicNameValuePair("lastDate", TimeUtil
					.formatFileTimestamp((lastGarreZa.pubDateTime.longValue()))));
		}

		new NearByAlbumAppendTask(this, getActivity(), moreUrl, params)
				.execute();
	}

	final void loadNew() {
		if (location == null) {
			return;
		}

		String url;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// With items held, this asks newUrl relative to the first item's time. With none, it falls
		// back to moreUrl and the current time, the same request reloadCirSaids makes, but sent
		// through the prepend task.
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
		new NearByAlbumPrependTask(this, getActivity(), url, params).execute();
	}

	/**
	 * Full reload: shows the loading panel first, then requests the first page with the current
	 * time as cursor. It does not clear cirSaids; refresh does that before calling it.
	 */
	private void reloadCirSaids() {
		if (location == null) {
			return;
		}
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
		new NearByAlbumLoadTask(this, getActivity(), moreUrl, params).execute();
	}

	/**
	 * Each of these four methods leaves exactly one of the grid, loading, empty and error views
	 * visible.
	 */
	private void showLoading() {
		gridView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	final void showList() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	final void showEmpty() {
		loadingView.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	final void showError() {
		loadingView.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	public void refresh() {
		cirSaids.clear();
		reloadCirSaids();
	}

	/**
	 * Reloads only when nothing is held, so calling it again once items are present does nothing.
	 */
	public void loadIfEmpty() {
		if (cirSaids.size() == 0) {
			reloadCirSaids();
		}
	}
	
	PullToRefreshBase.OnRefreshListener2<GridView> refreshListener = new NearByAlbumRefreshListener(this);

	/**
	 * Both the reload text and the publish prompt use this listener. They are told apart by view
	 * id.
	 */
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
		// getActivity().finish() does not return from this method, so inflation goes on with a
		// null location. Any later request is then skipped.
		if (location == null) {
			ToastUtil.showToast(getActivity(), "获取地理位置失败！请重试");
			getActivity().finish();
		}
		// Creates a second UserSession for the user id; the location above came from the first
		// one.
		userId = new UserSession(getActivity()).getUserId();
		View view = inflater.inflate(R.layout.near_by_album, parent, false);
		errorView = view.findViewById(R.id.layout_error);
		errorView.setVisibility(View.GONE);
		loadingView = view.findViewById(R.id.layout_loading);
		emptyView = view.findViewById(R.id.layout_empty);
		reloadButton = (TextView) view.findViewById(R.id.tv_reload);
		reloadButton.setOnClickListener(this);
		gridView = (PullToRefreshGridView) view
				.findViewById(R.id.pullToRefreshGridView);
		publishText = (TextView) view.findViewById(R.id.tv_publish);
		publishText.setText(Html
				.fromHtml("附近还没有发表过图片呢，<font color='#0000ff'>马上发表！</font>"));
		publishText.setOnClickListener(this);
		// Mode.BOTH enables pulls from the top and the bottom. refreshListener, an
		// OnRefreshListener2, gets a separate callback for each end.
		gridView.setOnRefreshListener(refreshListener);
		gridView.setOnItemClickListener(new NearByAlbumItemClickListener(this));
		gridView.setMode(Mode.BOTH);
		adapter = new ImageGridAdapter(getActivity(), cirSaids);
		gridView.setAdapter(adapter);
		return view;
	}

}
