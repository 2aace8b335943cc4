/*
 * Applies the server's reply to a follow toggle started by FollowToggleListAdapter.toggleFollow.
 * On success, or on the "非法操作" reply, it inverts the row's isFriend flag and restyles the button;
 * any other refusal is only shown as a toast. Every reply path re-enables the button that
 * toggleFollow disabled.
 */
package com.calsania.quanzi.android.adapter;

import android.graphics.Color;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class ToggleFollowTask extends BaseCallback {
    final FollowToggleListAdapter adapter;
    private final int position;
    private final FollowToggleViewHolder holder;

    ToggleFollowTask(FollowToggleListAdapter adapter, int position, FollowToggleViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    protected void onFailure(String error) {
        ToastUtil.showToast(adapter.context, error);
        holder.followButton.setEnabled(true);
    }

    @Override
    protected void onSuccess(String url, ApiResult<Object> result) {
        if (result.state) {
            // The flag still holds its pre-request value here, so true means the request was an
            // unfollow.
            if (adapter.users.get(position).isFriend) {
                ToastUtil.showToast(adapter.context, "取消关注成功");
                // Updating the shared list entry keeps the next getView bind consistent with the
                // restyled button.
                adapter.users.get(position).isFriend = false;
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(Color.BLACK);
            } else {
                ToastUtil.showToast(adapter.context, "关注成功");
                adapter.users.get(position).isFriend = true;
                holder.followButton.setText("相互关注");
                holder.followButton.setTextColor(adapter.context.getResources().getColor(R.color.red));
            }
            
        } else if ("非法操作".equals(result.message.toString())) {
            // The server rejected the change as already applied; flip the local state to match it
            if (adapter.users.get(position).isFriend) {
                adapter.users.get(position).isFriend = false;
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(Color.BLACK);
            } else {
                adapter.users.get(position).isFriend = true;
                holder.followButton.setText("相互关注");
                holder.followButton.setTextColor(adapter.context.getResources().getColor(R.color.red));
            }
        } else {
            // Any other refusal leaves isFriend and the button unchanged.
            ToastUtil.showToast(adapter.context, result.message.toString());
        }
        
        // Runs after every reply branch so the button is usable again even when the server refused
        // the change.
        holder.followButton.setEnabled(true);
    }
}
