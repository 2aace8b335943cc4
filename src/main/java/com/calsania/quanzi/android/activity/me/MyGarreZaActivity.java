/*
 * Shows the current user's posts as a pull-to-refresh list backed by the cirSaids list and
 * GarreZaAdapter. onCreate wires the views and starts the first load, and pulling from the bottom
 * calls loadCirSaids with init false. The top-bar button and the empty-view text each use their
 * own listener objects. loadCirSaids builds the request parameters and passes them to
 * MyGarreZaLoadTask.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.GarreZaAdapter;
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
 * 个人圈说
 */
public class MyGarreZaActivity extends BaseActivity implements
		OnClickListener, OnRefreshListener<ListView> {

	private ImageView backButton;
	private TextView titleView;
	private TextView publishButton;
	private TextView emptyText;
	View listLayout;
	View loadingLayout;
	View emptyLayout;
	PullToRefreshListView listView;
	GarreZaAdapter adapter;
	List<GarreZaVO> cirSaids = new ArrayList<GarreZaVO>();
	private String userId;
	private String[] location; // 可能null

	private final String listUrl = "/garreza/findcirsaidbyuserwithmore";
	private final String myUserIdKey = "myUserId";
	private final String userIdKey = "userId";
	private final String latitudeKey = "latitude";
	private final String longitudeKey = "longitude";
	private final String lastDateKey = "lastDate";

	/**
	 * Sends userId as both myUserId and userId, so viewer and owner are the same user; the
	 * location is optional but needs two entries when present.
	 */
	final void loadCirSaids(boolean init) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(myUserIdKey, userId));
		params.add(new BasicNameValuePair(userIdKey, userId));
		if (location != null) {
			params.add(new BasicNameValuePair(latitudeKey, location[0]));
			params.add(new BasicNameValuePair(longitudeKey, location[1]));
		}
		// lastDate is the current time for an empty list and otherwise the last item's
		// pubDateTime, so each later request follows on from the loaded items.
		if (cirSaids.size() == 0) {
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil
					.formatTimestamp(new Date())));
		} else {
			params.add(new BasicNameValuePair(lastDateKey, TimeUtil
					.formatFileTimestamp(cirSaids.get(cirSaids.size() - 1).pubDateTime)));
		}

		// Only a first load changes visibility, switching to the loading view; a pull refresh
		// leaves the current layout as it is while the task runs.
		if (init) {
			listLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		new MyGarreZaLoadTask(this, this, listUrl, params, init).execute();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is routed here; the top-bar button has its own reload listener.
		if (backButton.getId() == v.getId()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The user id and location are read from the session before super.onCreate and are only
		// assigned here; loadCirSaids reuses them on every request.
		userId = new UserSession(this).getUserId();
		location = new UserSession(this).getLocation();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycirsaid);
		listLayout = findViewById(R.id.mycirsaid_list_layout);
		loadingLayout = findViewById(R.id.mycirsaid_loading_layout);
		emptyLayout = findViewById(R.id.mycirsaid_empty_layout);
		emptyText = (TextView) findViewById(R.id.garreza_empty_textview);
		emptyText.setText("你还没有圈说哦,快去发表吧!");
		emptyText.setOnClickListener(new MyGarreZaPublishListener(this));

		publishButton = (TextView) findViewById(R.id.home_top_bar_publish_button);
		publishButton.setOnClickListener(new MyGarreZaRefreshListener(this));

		listView = (PullToRefreshListView) findViewById(R.id.garreza_listview);
		adapter = new GarreZaAdapter(cirSaids, this);
		adapter.setCollected(false);
		listView.setAdapter(adapter);

		// Only pulling from the end triggers onRefresh, which loads further items with init false.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(this);

		backButton = (ImageView) findViewById(R.id.top_title_back);
		titleView = (TextView) findViewById(R.id.top_title_text);
		titleView.setText("个人圈说");
		backButton.setOnClickListener(this);

		listView.setOnItemClickListener(new MyGarreZaItemClickListener(this));

		// Called last because loadCirSaids changes the visibility of the views assigned above.
		loadCirSaids(true);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadCirSaids(false);
	}

}
