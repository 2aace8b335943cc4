/*
 * Lists the users returned by the focusmefriend endpoint for the UserSession user and pages on as
 * the pull-to-refresh list is pulled from the end. The adapter is built over the same users list
 * whose size becomes the next request's offset. The first request waits for onResume.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.FollowToggleListAdapter;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyPopularityActivity extends BaseActivity {

	PullToRefreshListView listView;
	FollowToggleListAdapter adapter;
	List<UserDetailVO> users = new ArrayList<UserDetailVO>();
	private ImageView backButton;
	private TextView titleView;

	private Context context;
	private String focusUrl = "/friend/focusmefriend";
	private String userId;

	OnRefreshListener<ListView> refreshListener = new PopularityRefreshListener(this);

	/**
	 * firstRecord is the number of users already held, so with 20 loaded the request asks for
	 * records from 20 on; PopularityLoadCallback receives the response.
	 */
	final void loadUsers() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("userId", this.userId));
		params.add(new BasicNameValuePair("firstRecord", String
				.valueOf(this.users.size())));

		new PopularityLoadCallback(this, this.context, focusUrl, params)
				.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_myfollows);

		this.context = this;
		// The user id is read once here and reused by every page request.
		this.userId = new UserSession(context).getUserId();

		listView = (PullToRefreshListView) findViewById(R.id.friend_list);
		titleView = (TextView) findViewById(R.id.text_titlebar);
		backButton = (ImageView) findViewById(R.id.layout_back);

		titleView.setText("我的人气");
		backButton.setOnClickListener(new BackClickListener(this));
		adapter = new FollowToggleListAdapter(context, this.users);

		listView.setMode(Mode.PULL_FROM_END);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this.refreshListener);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Loads only while the list is empty, so coming back to the screen does not request the
		// first page again.
		if (this.users.size() == 0)
			this.loadUsers();
	}
}
