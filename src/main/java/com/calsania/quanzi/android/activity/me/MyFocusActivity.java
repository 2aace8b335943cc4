/*
 * Lists, page by page, the users the signed-in user follows. onCreate reads the user id from
 * UserSession and attaches a FollowListAdapter over focusList to a pull-to-refresh list that pulls
 * only from the end. onResume starts the first load when focusList is empty. loadFocusList sends
 * the user id and the current list size to FocusListLoadTask, which is built with this activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.FollowListAdapter;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyFocusActivity extends BaseActivity {
	PullToRefreshListView listView;
	FollowListAdapter adapter;
	private TextView titleView;
	private ImageView backButton;
	private String userId;
    private Context context;
	/**
	 * The same list object is handed to the adapter; its size is the paging offset sent as
	 * firstRecord.
	 */
	List<UserDetailVO> focusList = new ArrayList<UserDetailVO>();
	private String focusPath = "/friend/myfocusfriend";
	/**
	 * As a field initializer it is built with this activity before onCreate runs and before any
	 * view exists; onCreate attaches it to the list.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new FocusRefreshListener(this);

	/**
	 * The offset is the number of entries already held, so the first call sends firstRecord 0, and
	 * once 20 entries are in the list the next call sends 20.
	 */
	final void loadFocusList() {
		List<NameValuePair> postForm = new ArrayList<NameValuePair>();
		postForm.add(new BasicNameValuePair("userId", userId));
		postForm.add(new BasicNameValuePair("firstRecord", String
				.valueOf(focusList.size())));
		new FocusListLoadTask(this,context, focusPath, postForm).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.focuslist);
		context = this;
		userId = new UserSession(context).getUserId();
		listView = (PullToRefreshListView) findViewById(R.id.focus_list_lv);
		titleView = (TextView) findViewById(R.id.title_text_tv);
		backButton = (ImageView) findViewById(R.id.title_back);
		titleView.setText("我的关注");
		backButton.setOnClickListener(new FocusCloseListener(this));
		adapter = new FollowListAdapter(context, focusList);
		listView.setAdapter(adapter);
		// PULL_FROM_END allows only the pull-up gesture at the bottom of the list, which is
		// handled by refreshListener.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only an empty list triggers a load, so returning to this screen keeps the rows already
		// shown and does not request the first page again.
		if (focusList.size() == 0)
			loadFocusList();
	}

}
