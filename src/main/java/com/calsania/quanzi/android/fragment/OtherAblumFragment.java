/*
 * Shows another user's image posts in a non-scrolling grid placed inside a pull-to-refresh scroll
 * view that the host supplies. The viewed user's id comes from the hosting activity's intent extra
 * userId, and the viewer's id comes from the session; both go with each request to moreUrl.
 * attachScrollView triggers the first load: it stores the scroll view, starts loadMore when
 * nothing is held yet and returns the refresh listener. Paging uses the last held item's publish
 * time as the cursor.
 */
package com.calsania.quanzi.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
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

public class OtherAblumFragment extends BaseFragment {

	private NoScrollGridView gridView;
	ImageGridAdapter3 adapter;
	private String[] location;
	private String userId;
	private String myUserId;
	PullToRefreshScrollView scrollView;

	/**
	 * Shared with the adapter by reference. Its last element supplies the paging cursor, so keep
	 * it in display order.
	 */
	List<GarreZaVO> cirSaids = new ArrayList<GarreZaVO>();

	private final String moreUrl = "/garreza/findcirsaidbyuserwithmore";

	private final String myUserIdKey = "myUserId";
	private final String userIdKey = "userId";
	private final String latitudeKey = "latitude";
	private final String longitudeKey = "longitude";
	private final String lastDateKey = "lastDate";

	final void loadMore() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(myUserIdKey, myUserId));
		params.add(new BasicNameValuePair(userIdKey, userId));
		// Location is optional here. Without one, the request omits latitude and longitude instead
		// of being skipped.
		if (location != null) {
			params.add(new BasicNameValuePair(latitudeKey, location[0]));
			params.add(new BasicNameValuePair(longitudeKey, location[1]));
		}
		// An empty list pages from the current time, otherwise from the last item's pubDateTime.
		// With 12 images held, the next page is requested from the 12th image's time.
		if (cirSaids.size() == 0) {
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil
					.formatTimestamp(new Date())));
		} else {
			GarreZaVO lastGarreZa = cirSaids.get(cirSaids.size() - 1);
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil
					.formatFileTimestamp((lastGarreZa.pubDateTime.longValue()))));
		}

		new OtherAblumLoadTask(this, getActivity(), moreUrl, params).execute();
	}

	PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new OtherAblumRefreshListener(
			this);

	public OnRefreshListener<ScrollView> attachScrollView(
			PullToRefreshScrollView scrollView) {
		this.scrollView = scrollView;
		// Only an empty list triggers a load, so attaching again after images have arrived reuses
		// what is held.
		if (cirSaids.size() == 0) {
			loadMore();
		}
		return refreshListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		UserSession session = new UserSession(getActivity());
		location = session.getLocation();
		View view = inflater.inflate(R.layout.acitivity_other_ablumm, parent,
				false);
		gridView = (NoScrollGridView) view.findViewById(R.id.grid);
		// Read from the hosting activity's intent, so this fragment needs an activity started with
		// a userId extra. Without it, getStringExtra yields null.
		userId =  getActivity().getIntent().getStringExtra("userId");
		myUserId = new UserSession(getActivity()).getUserId();
		gridView.setFocusable(false);
		adapter = new ImageGridAdapter3(getActivity(), cirSaids);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OtherAblumItemClickListener(this));
		return view;
	}


}
