/*
 * Click handler that loads friends with the flag set to true, while a pull to refresh passes
 * false.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class FriendsLoadListener implements View.OnClickListener {
    final MyFriendsActivity activity;

    FriendsLoadListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadFriends(true);
    }
}
