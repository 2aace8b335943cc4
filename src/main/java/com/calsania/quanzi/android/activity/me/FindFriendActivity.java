/*
 * Lists recommended users and searches users by nickname, both paged by the number of users
 * already shown. loadRecommended and searchByNickname build the requests, and the pull-up listener
 * at the end of the list loads the next page. The search watcher, clear button and header button
 * start or reset searches through the listeners in this package. An optional "title" intent extra
 * sets the heading.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.UserListAdapter;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FindFriendActivity extends BaseActivity {
	EditText searchInput;
	private ImageView backButton;
	ImageView searchButton;
	PullToRefreshListView listView;
	UserListAdapter userAdapter;
	private TextView titleText;
	private TextView headerButton;
	List<UserDetailVO> users = new ArrayList<UserDetailVO>();
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new FindFriendRefreshListener(
			this);
	String keyword;
	final private String recommendPath = "/userlist/findbyrecommend";
	final private String firstRecordParam = "firstRecord";

	/**
	 * The offset is users.size(), so the first call asks from record 0. The userId is sent only
	 * when a session is logged in, so the list also loads for anonymous users.
	 */
	final void loadRecommended() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(firstRecordParam, String
				.valueOf(users.size())));
		if (new UserSession(this).isLoggedIn())
			params.add(new BasicNameValuePair("userId", new UserSession(this)
					.getUserId()));
		new FindFriendLoadTask(this, this,
				recommendPath, params).execute();
	}

	/**
	 * The userId is always sent here, and the offset also comes from users.size(), so a search
	 * starts at record 0 only when the list is empty.
	 */
	final void searchByNickname(String nickname) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", new UserSession(this)
				.getUserId()));
		params.add(new BasicNameValuePair("nickName", nickname));
		params.add(new BasicNameValuePair(firstRecordParam, String
				.valueOf(users.size())));
		// The callback receives the nickname along with the request.
		new FindFriendSearchCallback(this, nickname).execute(
						"/userlist/findbynickname", params);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_friend);
		searchInput = (EditText) findViewById(R.id.search);
		headerButton = (TextView) findViewById(R.id.header_button);
		searchButton = (ImageView) findViewById(R.id.clear_history);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Only pulling up at the end triggers refreshListener, which is used to load more results.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		userAdapter = new UserListAdapter(this, users);
		listView.setAdapter(userAdapter);
		listView.setOnRefreshListener(refreshListener);
		searchInput.addTextChangedListener(new FindFriendSearchWatcher(
				this));
		searchButton.setOnClickListener(new FindFriendClearListener(this));
		headerButton.setOnClickListener(new FindFriendSearchListener(this));
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FindFriendBackListener(this));
		titleText = (TextView) findViewById(R.id.title);
		String text = getIntent().getStringExtra("title");
		// Without a "title" extra the heading falls back to the default text.
		if (text != null) {
			titleText.setText(text);
		} else {
			titleText.setText("查找圈友");
		}
		// The screen opens on recommendations; searches replace them only once the user starts
		// one.
		loadRecommended();
	}

}
