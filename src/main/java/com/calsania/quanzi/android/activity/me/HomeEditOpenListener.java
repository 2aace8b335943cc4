/*
 * Opens the profile edit screen from the data tab's settings view and passes the activity's
 * current user detail under userDetailVO; no result is asked back.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class HomeEditOpenListener implements View.OnClickListener {
    final HomeTabChangeListener tabListener;

    HomeEditOpenListener(HomeTabChangeListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(tabListener.activity, MyDataEditActivity.class);
        intent.putExtra("userDetailVO", tabListener.activity.userDetail);
        tabListener.activity.startActivity(intent);
    }
}
