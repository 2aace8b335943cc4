/*
 * Closes the recommended friends screen when its back control is clicked.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class RecommendFriendBackListener implements View.OnClickListener {

    final RecommendFriendActivity activity;

    RecommendFriendBackListener(RecommendFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
