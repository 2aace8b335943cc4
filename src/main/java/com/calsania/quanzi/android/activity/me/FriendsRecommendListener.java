/*
 * Opens the recommended friends screen with a plain startActivity, so no result returns to the
 * friends list activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.circle.RecommendFriendActivity;

class FriendsRecommendListener implements View.OnClickListener {
    final MyFriendsActivity activity;

    FriendsRecommendListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RecommendFriendActivity.class));
    }
}
