/*
 * Applies the reply to a follow toggle to one contact row. On success the contact's isFriend flag
 * in the adapter's groups is flipped, the button text and color are switched to match, and a toast
 * is shown. The button is re-enabled after every reply or failure. The group and child indices and
 * the holder are the ones captured when the button was bound.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class FollowTask extends BaseCallback {

	final FollowClickListener2 clickListener;
	private final int groupIndex;
	private final int childIndex;
	private final ContactViewHolder holder;
	private final Context context;

	FollowTask(FollowClickListener2 followClickListener2, int groupIndex,
			int childIndex, ContactViewHolder holder, Context context) {
		this.clickListener = followClickListener2;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
		this.holder = holder;
		this.context = context;
	}

	@Override
	protected void onFailure(String errorMsg) {
		ToastUtil.show(context, errorMsg);
		holder.actionButton.setEnabled(true);
	}

	@Override
	protected void onSuccess(String url, ApiResult<Object> result) {
		if (result.state) {
			// Reads the flag held before the request; e.g. true means the request unfollowed, so
			// the flag becomes false and the button shows the follow text again.
			if (clickListener.adapter.getContact(groupIndex, childIndex).isFriend) {
				clickListener.adapter.groups.get(groupIndex).get(childIndex).isFriend = false;
				holder.actionButton.setText("关注");
				holder.actionButton.setTextColor(context.getResources().getColor(R.color.light_grey_color));
				ToastUtil.show(context, "取消关注成功");
			} else {
				clickListener.adapter.groups.get(groupIndex).get(childIndex).isFriend = true;
				holder.actionButton.setText("已关注");
				holder.actionButton.setTextColor(context.getResources().getColor(R.color.deep_grey_color));
				ToastUtil.show(context, "关注成功");
			}
		} else {
			// For this one server message the same local flip is done without a toast; any other
			// failure only shows the message.
			if ("非法操作".equals(result.message.toString())) {
				if (clickListener.adapter.getContact(groupIndex, childIndex).isFriend) {
					clickListener.adapter.groups.get(groupIndex).get(childIndex).isFriend = false;
					holder.actionButton.setText("关注");
					holder.actionButton.setTextColor(context.getResources().getColor(R.color.light_grey_color));
				} else {
					clickListener.adapter.groups.get(groupIndex).get(childIndex).isFriend = true;
					holder.actionButton.setText("已关注");
					holder.actionButton.setTextColor(context.getResources().getColor(R.color.deep_grey_color));
				}
			} else {
				ToastUtil.show(context, result.message.toString());
			}
		}
		holder.actionButton.setEnabled(true);
	}

}
