/*
 * Retry handler that calls VisitorIndexActivity.loadRecommendUsers again on each tap, starting a
 * fresh load of the recommended users.
 */
package com.calsania.quanzi.android.activity;

import android.view.View;

class VisitorRetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        visitorIndexActivity.loadRecommendUsers();
    }


    final VisitorIndexActivity visitorIndexActivity;

    VisitorRetryClickListener(VisitorIndexActivity visitorIndexActivity) {
        this.visitorIndexActivity = visitorIndexActivity;
    }
}
