/*
 * Shows the current user's blacklist in a pull-to-refresh list. requestBlacklist sets which of the
 * loading, error, empty-content and list views are visible, then starts BlacklistLoadTask with the
 * user id. The task is given the users list, which MemberListAdapter also holds. onResume triggers
 * a full load only while that list is empty, and pulling up from the end runs the refresh
 * listener.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.MemberListAdapter;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BlacklistActivity extends BaseActivity {

	PullToRefreshListView listView;
	View emptyView;
	View loadingView;
	View contentView;
	View networkErrorView;
	/**
	 * The list object is given to MemberListAdapter in onCreate, so changes to it show up after
	 * the adapter is notified.
	 */
	List<UserDetailVO> users = new ArrayList<UserDetailVO>();
	MemberListAdapter listAdapter;
	private ImageView backButton;
	private TextView titleView;
	private TextView tipView;
	private TextView addBlacklistButton;
	private String userId;

	private final String blacklistUrl = "/blacklist/blacklistforme";
	private final String userIdKey = "userId";

	/**
	 * With true, a full-screen loading view replaces the list; with false, the list stays visible
	 * so the pull-to-refresh indicator shows progress.
	 */
	final void requestBlacklist(boolean prohibitRefresh) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(userIdKey, userId));
		if (prohibitRefresh) {
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		// The flag is passed on so the task knows which mode started it.
		new BlacklistLoadTask(this, this, blacklistUrl, params, prohibitRefresh).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blacklist);
		UserSession userSession = new UserSession(this);
		// The id read here is sent as the "userId" parameter on every load.
		userId = userSession.getUserId();
		emptyView = findViewById(R.id.common_empty_view);
		contentView = findViewById(R.id.common_content_empty_view);
		networkErrorView = findViewById(R.id.common_network_error_layout);
		loadingView = findViewById(R.id.common_progress_view);
		tipView = (TextView) findViewById(R.id.common_empty_no_datas);
		tipView.setText("如果存在恶性用户，你可以选择拉黑!");
		addBlacklistButton = (TextView) findViewById(R.id.common_empty_views_btn_reload);
		// The empty-state button gets its own listener; the tip text above it invites the user to
		// blacklist someone.
		addBlacklistButton.setOnClickListener(new BlacklistReloadListener(this));
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText("黑名单");
		backButton = (ImageView) findViewById(R.id.common_back_button);
		backButton.setOnClickListener(new BlacklistCloseListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.blacklist_listView);
		listAdapter = new MemberListAdapter(this, users);
		// Only pulling up from the bottom of the list triggers a refresh.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(refreshListener);
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate
	 * registers it.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new BlacklistRefreshListener(this);

	@Override
	public void onResume() {
		super.onResume();
		int size = users.size();
		// Loads only when nothing has been loaded yet, so returning to the screen keeps the
		// entries already shown.
		if (size == 0) {
			requestBlacklist(true);
		}
	}
}
