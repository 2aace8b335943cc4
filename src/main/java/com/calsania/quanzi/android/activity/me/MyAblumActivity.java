/*
 * Shows the current user's own posts as a pull-to-refresh image grid, backed by the cirSaids list
 * that ImageGridAdapter3 is built on. onCreate wires the views and starts the first load. Pulling
 * from the bottom of the grid and tapping the top-bar button both go through loadCirSaids, which
 * builds the request parameters and hands them to MyAlbumLoadTask. The top-bar button clears the
 * list before reloading, so that request starts again from the current time.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.ImageGridAdapter3;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的圈相
 */
public class MyAblumActivity extends BaseActivity implements
		OnClickListener, OnRefreshListener<GridView> {

	PullToRefreshGridView gridView;
	private ImageView backButton;
	private TextView titleView;
	private TextView emptyText;
	private TextView publishButton;
	View topBar;
	View listLayout;
	View emptyLayout;
	View loadingLayout;
	List<GarreZaVO> cirSaids = new ArrayList<GarreZaVO>();
	ImageGridAdapter3 adapter;
	private String userId;
	private String[] location; // 可能null
	private final String listUrl = "/garreza/findcirsaidbyuserwithmore";
	private final String myUserIdKey = "myUserId";
	private final String userIdKey = "userId";
	private final String latitudeKey = "latitude";
	private final String longitudeKey = "longitude";
	private final String lastDateKey = "lastDate";

	/**
	 * Sends userId as both myUserId and userId, so viewer and owner are the same user; init
	 * chooses between a full-screen loading state and keeping the grid on screen.
	 */
	private void loadCirSaids(boolean init) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(myUserIdKey, userId));
		params.add(new BasicNameValuePair(userIdKey, userId));
		// Latitude and longitude are sent only when a location is stored, and a stored location
		// must hold at least two entries.
		if (location != null) {
			params.add(new BasicNameValuePair(latitudeKey, location[0]));
			params.add(new BasicNameValuePair(longitudeKey, location[1]));
		}
		// An empty list sends the current time as lastDate; otherwise the last item's pubDateTime
		// is sent, so each further request follows on from what is already loaded.
		if (cirSaids.size() == 0) {
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil
					.formatTimestamp(new Date())));
		} else {
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil
					.formatFileTimestamp(cirSaids.get(cirSaids.size() - 1).pubDateTime)));
		}

		// A first load hides everything but the loading view; a pull refresh instead leaves only
		// the grid visible while the task runs.
		if (init) {
			loadingLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		} else {
			loadingLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}

		new MyAlbumLoadTask(this, this, listUrl, params, init).execute();
	}

	@Override
	public void onClick(View v) {
		if (backButton.getId() == v.getId()) {
			finish();
		} else if(publishButton.getId() == v.getId()) {
			// Clearing first makes loadCirSaids send the current time as lastDate, so the list
			// reloads from the start instead of appending.
			cirSaids.clear();
			adapter.notifyDataSetChanged();
			loadCirSaids(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		userId = new UserSession(this).getUserId();
		location = new UserSession(this).getLocation();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myalbum);
		topBar = findViewById(R.id.garreza_top_bar);
		listLayout = findViewById(R.id.garreza_list_layout);
		emptyLayout = findViewById(R.id.garreza_empty_layout);
		loadingLayout = findViewById(R.id.garreza_loading_layout);
		emptyText = (TextView) findViewById(R.id.garreza_empty_textview);
		publishButton = (TextView) findViewById(R.id.home_top_bar_publish_button);
		emptyText.setText("你还没有图片哦,快去发图片吧!");
		emptyText.setOnClickListener(new MyAlbumPublishListener(this));
		publishButton.setOnClickListener(this);

		gridView = (PullToRefreshGridView) findViewById(R.id.garreza_gridview);
		adapter = new ImageGridAdapter3(this, cirSaids);
		gridView.setAdapter(adapter);

		// Refresh happens only by pulling from the end of the grid, which calls onRefresh and
		// loads more with init false.
		gridView.setMode(Mode.PULL_FROM_END);
		gridView.setOnRefreshListener(this);

		gridView.setOnItemClickListener(new MyAlbumItemClickListener(this));

		backButton = (ImageView) findViewById(R.id.top_title_back);
		titleView = (TextView) findViewById(R.id.top_title_text);
		titleView.setText("个人相册");
		backButton.setOnClickListener(this);

		// Called last because loadCirSaids changes the visibility of the views assigned above.
		loadCirSaids(true);
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		loadCirSaids(false);
	}

}
