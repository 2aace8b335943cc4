/*
 * Shows a circle's posts as a pull-to-refresh image grid and requests pages of them from the
 * server. onCreateView reads the page type, circle id and session data, picks the request paths
 * and binds the grid to an adapter that shares the saids list, so it must run before any load or
 * show method. Each load method builds form parameters with a time cursor taken from saids and
 * hands them, with this fragment, to a task object. The package-visible show methods switch which
 * of the four views is visible.
 */
package com.calsania.quanzi.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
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
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CirAblumFragment extends BaseFragment implements OnClickListener {
	
	/**圈子id**/
	private String circleId;
	/**当前用户id**/
	private String userId;
	/**当前用户位置**/
	private String[] location;
	/**页面类型**/
	private int type;
	/**说说请求地址*/
	private String latestUrl;
	/**
	 * Path for older pages; refreshList also sends its request here, and only loadNewer uses
	 * latestUrl.
	 */
	private String moreUrl;
	
	/**说说数据**/
	List<GarreZaVO> saids = new ArrayList<GarreZaVO>();
	/**说说容器**/
	PullToRefreshGridView gridView;
	/**说说适配器**/
	ImageGridAdapter adapter;
	
	/**错误视图**/
	private View errorView;
	/**loading视图**/
	private View loadingView;
	/**空视图**/
	private View emptyView;
	private TextView retryButton;
	private TextView publishHint;
	
	/**说说下拉刷新监听**/
	PullToRefreshBase.OnRefreshListener2<GridView> refreshListener = new CirAblumRefreshListener(
			this);
	
	/**
	 * Gender filter sent with every request; createGenderListener maps "0", "1" and "2" to the
	 * rb3, rb1 and rb2 buttons, and any other value leaves the group unchanged.
	 */
	String gender = "0";
	
	/**加载更多**/
	final void loadPage(boolean show) {
		// When show is false the current view stays up, so a pull-up can page without hiding the
		// grid.
		if (show)
			showLoading();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", String.valueOf(type)));
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("myUserId", userId));
		// Cursor: with nothing loaded the current time is sent; otherwise it is the last element's
		// pubDateTime, which the code treats as the oldest post. With 20 posts loaded, lastDate
		// comes from saids.get(19).
		if (saids.size() == 0)
			params.add(new BasicNameValuePair("lastDate", TimeUtil
					.formatTimestamp(new Date())));
		else {
			long lastTimeLong = saids.get(saids.size() - 1).pubDateTime;
			String lastTime = TimeUtil.formatFileTimestamp(lastTimeLong);
			params.add(new BasicNameValuePair("lastDate", lastTime));
		}
		// A non-null location must have at least two elements: index 0 is sent as latitude and
		// index 1 as longitude.
		if (location != null) {
			params.add(new BasicNameValuePair("latitude", location[0]));
			params.add(new BasicNameValuePair("longitude",
					location[1]));
		}
		params.add(new BasicNameValuePair("gender", gender));
		CircleAlbumLoadCallback more = new CircleAlbumLoadCallback(this, getActivity(),
				moreUrl, params);
		more.execute();
	}
	
	/**加载初始数据**/
	private void refreshList() {
		// Sends the same parameters as loadPage, but always shows the loading view, hides the grid
		// and uses CirAlbumLoadTask.
		showLoading();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("myUserId", userId));
		if (location != null) {
			params.add(new BasicNameValuePair("latitude", location[0]));
			params.add(new BasicNameValuePair("longitude",
					location[1]));
		}
		params.add(new BasicNameValuePair("type", String.valueOf(type)));
		// saids is not cleared here, so a retry after a partial load continues from the oldest
		// loaded post; reload clears it first, so the cursor becomes now.
		if (saids.size() == 0)
			params.add(new BasicNameValuePair("lastDate", TimeUtil
					.formatTimestamp(new Date())));
		else {
			long lastTimeLong = saids.get(saids.size() - 1).pubDateTime;
			String lastTime = TimeUtil.formatFileTimestamp(lastTimeLong);
			params.add(new BasicNameValuePair("lastDate", lastTime));
		}
		params.add(new BasicNameValuePair("gender", gender));
		gridView.setVisibility(View.GONE);
		CirAlbumLoadTask load = new CirAlbumLoadTask(this,
				getActivity(), moreUrl, params);
		load.execute();
	}
	
	/**加载最新说说**/
	final void loadNewer() {
		// With no post loaded this is a first load; else the newest post's time is the lower bound.
		if (saids.isEmpty()) { refreshList(); return; }
		// Unlike the other loads, this one sends the first element's time, the newest post, and
		// leaves the current view visible.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (location != null) {
			params.add(new BasicNameValuePair("latitude", location[0]));
			params.add(new BasicNameValuePair("longitude",
					location[1]));
		}
		params.add(new BasicNameValuePair("lastDate", TimeUtil
				.formatFileTimestamp(saids.get(0).pubDateTime)));
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("myUserId", userId));
		params.add(new BasicNameValuePair("type", String.valueOf(type)));
		params.add(new BasicNameValuePair("gender", gender));
		CircleSaidPrependCallback newerTask = new CircleSaidPrependCallback(this,
				getActivity(), latestUrl, params);
		newerTask.execute();

	}
	
	/**显示加载试图**/
	private void showLoading() {
		// Every show method sets all four views, so after any of them exactly one of grid, empty,
		// loading and error is visible.
		gridView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}
	
	/**显示内容试图**/
	final void showList() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}
	
	/**显示空视图**/
	final void showEmpty() {
		loadingView.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);

		errorView.setVisibility(View.GONE);
	}
	
	/**显示错误视图**/
	final void showError() {
		loadingView.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);

		errorView.setVisibility(View.VISIBLE);
	}
	
	/**建立性别过滤*/
	public RadioGroup.OnCheckedChangeListener createGenderListener(RadioGroup genderGroup, Dialog dialog) {
		if ("0".equals(gender)) {
			genderGroup.check(R.id.rb3);
		} else if ("1".equals(gender)) {
			genderGroup.check(R.id.rb1);
		} else if ("2".equals(gender)) {
			genderGroup.check(R.id.rb2);
		}
		CirAlbumFilterListener listener = new CirAlbumFilterListener(this, dialog);
		return listener;
	}
	
	/**懒加载**/
	public void lazyLoad() {
		// Loads only when nothing is held yet, so showing the page again keeps earlier results.
		if (saids.size() == 0) {
			refreshList();
		}
	}
	
	/**重新加载**/
	public void reload() {
		saids.clear();
		refreshList();
	}
	
	@Override
	public void onClick(View v) {
		// The two clickable views are told apart by id; the retry keeps saids, as noted in
		// refreshList.
		if (v.getId() == retryButton.getId()) {
			refreshList();
		} else if (v.getId() == publishHint.getId()) {
			Intent intent = new Intent(getActivity(),GarreZaPublishActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		type = getActivity().getIntent().getIntExtra("type_key", 0);
		// Type 3 selects the /circle/ paths; any other type, including the default 0, selects the
		// /garreza/ paths.
		if(3 == type) {
			latestUrl = "/circle/findcirsaidbycircletypeforuserwithnew";
			moreUrl = "/circle/findcirsaidbycircletypeforuserwithmore";
		}else{
			latestUrl = "/garreza/findcirsaidbycirclewithnew";
			moreUrl = "/garreza/findcirsaidbycirclewithmore";
		}
		circleId = getActivity().getIntent().getStringExtra("circleId");
		// location may be null, and the load methods then send no coordinates.
		location = new UserSession(getActivity()).getLocation();
		userId = new UserSession(getActivity()).getUserId();
		View view = inflater.inflate(R.layout.cir_ablum, container, false);
		/**初始化错误试图**/
		errorView = view.findViewById(R.id.errorLayout);
		errorView.setVisibility(View.GONE);
		loadingView = view.findViewById(R.id.loadingLayout);
		emptyView = view.findViewById(R.id.emptyLayout);
		/**初始化按钮**/
		retryButton = (TextView) view.findViewById(R.id.retry_button);
		retryButton.setOnClickListener(this);
		gridView = (PullToRefreshGridView) view.findViewById(R.id.gridView);
		/**初始化发表提示**/
		publishHint = (TextView) view.findViewById(R.id.publish_hint);
		publishHint.setText(Html.fromHtml("圈子里还没有发表过图片呢，<font color='#0000ff'>马上发表！</font>"));
		publishHint.setOnClickListener(this);

		gridView.setOnRefreshListener(refreshListener);
		gridView.setOnItemClickListener(new CirAlbumItemClickListener(this));
		
		// BOTH allows pulling from either end; as an OnRefreshListener2 the listener receives
		// pull-down and pull-up as separate calls.
		gridView.setMode(Mode.BOTH);
		// The adapter is given the same saids list, so changes to saids reach the grid once the
		// adapter is notified.
		adapter = new ImageGridAdapter(getActivity(), saids);
		gridView.setAdapter(adapter);

		return view;
	}
	

}
