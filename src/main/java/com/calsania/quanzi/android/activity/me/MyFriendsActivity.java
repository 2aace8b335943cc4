/*
 * Lists the signed-in user's mutual-follow friends with paging and status views. It reuses the
 * focuslist layout, adding progress, network error, retry and empty-hint views. loadFriends sets
 * which of the list and status views is visible, then passes the request and the same
 * changeDisplay value to FriendsListLoadTask. onResume calls loadFriends with true only when
 * friendList is empty.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.MutualFollowListAdapter;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyFriendsActivity extends BaseActivity {
	PullToRefreshListView listView;
	MutualFollowListAdapter adapter;
	private TextView titleView;
	private ImageView backButton;
	View tipView;
	View networkErrorView;
	View retryView;
	View progressView;
	private TextView emptyHintText;
	private TextView inviteText;
	private String userId;
	private Context context;
	/**
	 * Shared with the adapter; its size is the firstRecord offset, so with 15 friends held the
	 * next request asks from record 15.
	 */
	List<UserDetailVO> friendList = new ArrayList<UserDetailVO>();
	private String friendPath = "/friend/myfriend";
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new FriendsRefreshListener(this);

	/**
	 * With changeDisplay true, the list is hidden and only the progress view shows, for a
	 * full-screen first load. With false, the list stays visible and all status views are hidden,
	 * for a load that adds to what is already shown. tipView is not changed here.
	 */
	final void loadFriends(boolean changeDisplay) {
		List<NameValuePair> postForm = new ArrayList<NameValuePair>();
		postForm.add(new BasicNameValuePair("userId", userId));
		postForm.add(new BasicNameValuePair("firstRecord", String
				.valueOf(friendList.size())));
		if (changeDisplay) {
			progressView.setVisibility(View.VISIBLE);
			networkErrorView.setVisibility(View.GONE);
			retryView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			progressView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.GONE);
			retryView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		new FriendsListLoadTask(this,context, friendPath, postForm,changeDisplay)
				.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same layout as MyFocusActivity, which is why the list is found under focus_list_lv here
		// too.
		setContentView(R.layout.focuslist);
		context = this;
		userId = new UserSession(context).getUserId();
		titleView = (TextView) findViewById(R.id.title_text_tv);
		backButton = (ImageView) findViewById(R.id.title_back);
		tipView = findViewById(R.id.empty_tip_includeview);
		networkErrorView = findViewById(R.id.network_error_tip_includeview);
		retryView = findViewById(R.id.empty_trial_includeview);
		progressView = findViewById(R.id.progress_tip_includeview);
		emptyHintText = (TextView) findViewById(R.id.hint_tv);
		inviteText = (TextView) findViewById(R.id.first_item_tv);
		// inviteText and emptyHintText each get their own listener object built with this
		// activity.
		inviteText.setOnClickListener(new FriendsLoadListener(this));
		emptyHintText.setText("你还没有好友哦,快去推荐圈友看看吧!");
		emptyHintText.setOnClickListener(new FriendsRecommendListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.focus_list_lv);
		titleView.setText("我的好友");
		backButton.setOnClickListener(new FriendsCloseListener(this));
		adapter = new MutualFollowListAdapter(context, friendList);
		// Only the pull-up gesture at the bottom of the list reaches refreshListener.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first load uses the full-screen progress state; later returns with rows already
		// present start no request.
		if (friendList.size() == 0)
			loadFriends(true);
	}
}
