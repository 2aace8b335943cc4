/*
 * Click listener that finishes FavoritesActivity when its view is tapped; it holds no state
 * besides the activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

class FavoritesCloseListener implements OnClickListener {
    final FavoritesActivity activity;

    FavoritesCloseListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
