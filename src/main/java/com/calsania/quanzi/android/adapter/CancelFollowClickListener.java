/*
 * Handles a tap on the cancel-follow button of one FollowListAdapter row, showing a login prompt
 * toast when no session is logged in and otherwise handing the row to the adapter's cancelFollow.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;

import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

class CancelFollowClickListener implements View.OnClickListener {
    final FollowListAdapter adapter;
    /**
     * Position fixed when getView bound this row; getView attaches a fresh listener on each bind,
     * so a recycled row gets its new position.
     */
    private final int position;
    private final FollowViewHolder holder;

    CancelFollowClickListener(FollowListAdapter adapter, int position, FollowViewHolder holder) {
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
        adapter.cancelFollow(position, holder);
    }
}
