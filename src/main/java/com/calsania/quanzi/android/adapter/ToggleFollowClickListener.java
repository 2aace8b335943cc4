/*
 * Handles a tap on the follow-toggle button of one FollowToggleListAdapter row, showing a login
 * prompt toast when no session is logged in and otherwise handing the row to toggleFollow.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;

import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

class ToggleFollowClickListener implements View.OnClickListener {
    final FollowToggleListAdapter adapter;
    /**
     * Position fixed when getView bound this row; each bind attaches a fresh listener, so a
     * recycled row gets its new position.
     */
    private final int position;
    private final FollowToggleViewHolder holder;

    ToggleFollowClickListener(FollowToggleListAdapter adapter, int position, FollowToggleViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!new UserSession(adapter.context).isLoggedIn()) {
            ToastUtil.showToast(adapter.context, "请先登录");
            return;
        }
        adapter.toggleFollow(position, holder);
    }
}
