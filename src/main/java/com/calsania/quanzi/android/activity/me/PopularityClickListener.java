/*
 * Starts MyPopularityActivity from MyHomePageActivity on click, using an explicit intent with no
 * extras, so the list screen gets no parameters from here.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

/**
 * 人气的点击事件
 */
class PopularityClickListener implements View.OnClickListener {
    final MyHomePageActivity activity;


    PopularityClickListener(MyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyPopularityActivity.class);
        activity.startActivity(intent);
    }
}
