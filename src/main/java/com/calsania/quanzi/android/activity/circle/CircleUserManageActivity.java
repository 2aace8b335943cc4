/*
 * Shows the members of one circle, chosen by the "circleId" extra, and lets the current user
 * remove the members they select. onCreate wires the views and a bottom-pull list, then calls
 * loadUsers, which shows the loading panel and requests members starting at offset `users.size()`.
 * loadMoreUsers sends the same request through a different callback and does not switch to the
 * loading panel. removeSelectedUsers posts the adapter's selected ids to the remove endpoint
 * behind a loading dialog. The show*State methods switch the visible panel.
 */
package com.calsania.quanzi.android.activity.circle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.SelectableUserAdapter;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CircleUserManageActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	private ImageView removeButton;
	private View loadingView;
	private View errorView;
	private View contentView;
	private TextView reloadButton;
	private View bottomBar;
	private TextView emptyText;

	PullToRefreshListView listView;
	SelectableUserAdapter adapter;

	/**
	 * Passed to the adapter at creation, and its size is sent as firstRecord, so with 10 users
	 * loaded the next request asks for records from offset 10.
	 */
	List<UserDetailVO> users = new ArrayList<>();

	private String circleId;
	private String userId;
	/**
	 * Relative endpoint paths, passed unchanged to the callback objects that perform the requests.
	 */
	private final String findUsersUrl = "/userlist/finduserbycirclemanage";
	private final String removeUserUrl = "/circle/removeuserfromcircle";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		circleId = getIntent().getStringExtra("circleId");
		// Read once here and sent as "userId" with every member query.
		userId = new UserSession(this).getUserId();
		setContentView(R.layout.activity_circle_user_manage);
		listView = (PullToRefreshListView) findViewById(R.id.userlist);
		backButton = (ImageView) findViewById(R.id.manageBack);
		removeButton = (ImageView) findViewById(R.id.delete);
		titleText = (TextView) findViewById(R.id.manageTitle);
		reloadButton = (TextView) findViewById(R.id.reloadCircles);

		loadingView = findViewById(R.id.loadingView);
		errorView = findViewById(R.id.errorView);
		contentView = findViewById(R.id.contentView);
		bottomBar = findViewById(R.id.bottomBar);
		emptyText = (TextView) findViewById(R.id.emptyText);
		emptyText.setText("没有可管理成员");

		titleText.setText("成员管理");
		backButton.setOnClickListener(this);
		removeButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);

		adapter = new SelectableUserAdapter(users);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		// Only the pull at the list's end is enabled, so refreshListener fires from a pull at the
		// bottom.
		listView.setMode(Mode.PULL_FROM_END);

		loadUsers();

	}

	/**
	 * On a reload the offset is whatever `users` already holds, not necessarily 0. The callback
	 * gets this activity both as context and as owner.
	 */
	private void loadUsers() {
		showLoadingState();
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("firstRecord", String.valueOf(users
				.size())));
		CircleUserManageCallback callback = new CircleUserManageCallback(this,
				this, findUsersUrl, params);
		callback.execute();
	}

	/**
	 * Package-private and final, so classes in this package that hold this activity can request
	 * the next page.
	 */
	final void loadMoreUsers() {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("firstRecord", String.valueOf(users
				.size())));
		CircleUserManageLoadCallback callback = new CircleUserManageLoadCallback(
				this, this, findUsersUrl, params);
		callback.execute();
	}

	/**
	 * A field initializer, so the listener exists before onCreate passes it to the list.
	 */
	private OnRefreshListener<ListView> refreshListener = new CircleUserManageRefreshListener(
			this);

	/**
	 * Each selected id is added as its own repeated "userId" pair, and the current user goes in
	 * "buildId". For selected ids [a, b] the request carries circleId, buildId, userId=a and
	 * userId=b. With nothing selected, no request is sent and only a toast is shown.
	 */
	private void removeSelectedUsers() {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("circleId", circleId));
		params.add(new BasicNameValuePair("buildId", userId));
		List<String> removeIds = adapter.getSelectedIds();
		if (!removeIds.isEmpty()) {
			for (int i = 0; i < removeIds.size(); i++) {
				params.add(new BasicNameValuePair("userId", removeIds.get(i)));
			}
			// The dialog is shown before the request starts and handed to the callback.
			Dialog loadingDialog = LoadingDialogFactory.create(this);
			loadingDialog.show();
			new CircleUserRemoveCallback(this, loadingDialog).execute(
					removeUserUrl, params);
		} else {
			ToastUtil.showToast(this, "没有可操作圈友");
		}

	}

	/**
	 * contentView holds the loading and error panels. The empty state shows contentView with both
	 * panels hidden and the bottom bar visible.
	 */
	public void showEmptyState() {
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Touches only the list and contentView and leaves the other views as the previous state set
	 * them.
	 */
	public void showListState() {
		listView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}

	public void showErrorState() {
		listView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.GONE);
	}

	public void showLoadingState() {
		listView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Handles only the three views registered in onCreate; clicks from any other view are
		// ignored.
		int id = v.getId();
		if (id == backButton.getId()) {
			finish();
		} else if (id == reloadButton.getId()) {
			loadUsers();
		} else if (id == removeButton.getId()) {
			removeSelectedUsers();
		}
	}
}
