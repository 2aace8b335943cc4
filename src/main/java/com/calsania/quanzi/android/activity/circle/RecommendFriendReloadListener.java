/*
 * Retries loading recommended friends with the flag true, so the reply also switches the
 * placeholder, loading and list views.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class RecommendFriendReloadListener implements View.OnClickListener {

    final RecommendFriendActivity activity;

    RecommendFriendReloadListener(RecommendFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadUsers(true);
    }
}
