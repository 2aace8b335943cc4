/*
 * Lists users who can be invited to one circle, paging with pull-up. loadInvitees sends the
 * current user, the circle id from the "circleId" extra and a "firstRecord" offset equal to
 * users.size() to "/userlist/findbyinviation". It does this through InvitationListTask, which also
 * receives the empty flag. The activity itself is the refresh listener.
 */
package com.calsania.quanzi.android.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InviationActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	private final String userIdKey = "userDetail.id";
	private final String circleIdKey = "circle.id";
	private final String invitationUrl = "/userlist/findbyinviation";
	private final String firstRecordKey = "firstRecord";
	PullToRefreshListView listView;
	View loadingView;
	View emptyView;
	InvitationAdapter adapter;
	String userId;
	String circleId;
	private TextView inviteButton;
	List<UserDetailVO> users = new ArrayList<UserDetailVO>();
	private TextView titleText;
	private ImageView backButton;

	// 分页加载可邀请的用户
	final void loadInvitees(boolean empty) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The user id is read from a new UserSession on each call rather than from the userId
		// field.
		params.add(new BasicNameValuePair(userIdKey, new UserSession(this)
				.getUserId()));
		// If the intent had no "circleId" extra, getStringExtra returned null and that null is
		// sent.
		params.add(new BasicNameValuePair(circleIdKey, circleId));
		params.add(new BasicNameValuePair(firstRecordKey, String
				.valueOf(users.size())));
		// With empty true, the loading view replaces the list and the empty view; a refresh call
		// leaves the views as they are.
		if (empty) {
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		}
		new InvitationListTask(this, this, invitationUrl, params, empty)
				.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = new UserSession(this).getUserId();
		// Read before any load, since the loadInvitees call at the end of onCreate depends on it.
		circleId = getIntent().getStringExtra("circleId");
		setContentView(R.layout.activity_invitation);
		emptyView = findViewById(R.id.default_fail_refresh_view);
		loadingView = findViewById(R.id.default_progress_view);
		inviteButton = (TextView) findViewById(R.id.refresh_bt);
		inviteButton.setOnClickListener(new InvitationLoadClickListener(this));
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("邀请新成员");
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new InvitationBackClickListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.invite_listview);
		adapter = new InvitationAdapter(this, this);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		loadInvitees(true);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-up at the end keeps the current users, so the offset asks for the next page, e.g.
		// "15" after 15 users.
		loadInvitees(false);
	}
}
