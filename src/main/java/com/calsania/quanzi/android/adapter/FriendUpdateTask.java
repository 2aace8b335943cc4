/*
 * Applies the server reply to a follow toggle started by UserListAdapter.updateFriendState to both
 * the model list and the row's button. A successful reply flips isFriend on the user at position,
 * sets the matching text and colour, and shows a toast. One particular failure message causes the
 * same flip without a toast, and any other failure, or onFailure, only shows a toast. Each path
 * ends by re-enabling the button, which updateFriendState disabled before sending.
 */
package com.calsania.quanzi.android.adapter;

import android.graphics.Color;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class FriendUpdateTask extends BaseCallback {
	final UserListAdapter adapter;
	private final int position;
	private final UserViewHolder holder;

	FriendUpdateTask(UserListAdapter adapter, int position, UserViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	protected void onFailure(String msg) {
		ToastUtil.show(adapter.context, msg);
		holder.followButton.setEnabled(true);
	}

	@Override
	protected void onSuccess(String url, ApiResult<Object> r) {
		if (r.state) {
			if (adapter.users.get(position).isFriend) {
				adapter.users.get(position).isFriend = false;
				holder.followButton.setText("关注");
				holder.followButton.setTextColor(Color.BLACK);
				ToastUtil.show(adapter.context, "取消关注成功");
			} else {
				adapter.users.get(position).isFriend = true;
				holder.followButton.setText("已关注");
				holder.followButton.setTextColor(adapter.context.getResources()
						.getColor(R.color.orange_ff9900));
				ToastUtil.show(adapter.context, "关注成功");
			}
		} else {

			// For this message the flip happens silently, just as on success. r.message must be
			// non-null here, or toString throws.
			if ("非法操作".equals(r.message.toString())) {
				if (adapter.users.get(position).isFriend) {
					adapter.users.get(position).isFriend = false;
					holder.followButton.setText("关注");
					holder.followButton.setTextColor(Color.BLACK);
				} else {
					adapter.users.get(position).isFriend = true;
					holder.followButton.setText("已关注");
					holder.followButton.setTextColor(adapter.context
							.getResources().getColor(R.color.orange_ff9900));
				}
			} else
				ToastUtil.show(adapter.context, r.message.toString());
		}
		// This runs after every reply branch, so the button stays unclickable only while a request
		// is in flight.
		holder.followButton.setEnabled(true);
	}
}
