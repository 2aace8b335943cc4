/*
 * Handles a tap on a UserListAdapter row's follow button. Logged-out users get the login dialog,
 * and a tap on one's own row shows a toast. Any other tap asks the adapter to toggle the follow
 * state for this position, passing the holder so the reply can update this exact button.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

class FollowClickListener implements OnClickListener {
	final UserListAdapter adapter;
	private final UserDetailVO user;
	private final int position;
	private final UserViewHolder holder;

	FollowClickListener(UserListAdapter adapter, UserDetailVO user,
			int position, UserViewHolder holder) {
		this.adapter = adapter;
		this.user = user;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View arg0) {
		if (new UserSession(adapter.context).isLoggedIn()) {
			if (new UserSession(adapter.context).getUserId().equals(user.id)) {
				ToastUtil.show(adapter.context, "你不能关注自己哦");
			} else {
				adapter.updateFriendState(position, holder);
			}
		} else {
			UserSession.showLoginDialog(adapter.context);
		}
	}
}
