/*
 * Starts MyFocusActivity from MyHomePageActivity on click, using an explicit intent with no
 * extras, so the new screen receives no parameters from here.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

/**
 * 我关注的点击事件
 */
class FocusClickListener implements View.OnClickListener {
    final MyHomePageActivity activity;


    FocusClickListener(MyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyFocusActivity.class);
        activity.startActivity(intent);
    }
}
