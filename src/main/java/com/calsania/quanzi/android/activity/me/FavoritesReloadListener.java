/*
 * Click listener for the favorites reload control; it calls loadFavorites(true), unlike
 * pull-to-refresh, which passes false.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

class FavoritesReloadListener implements OnClickListener {
    final FavoritesActivity activity;

    FavoritesReloadListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadFavorites(true);
    }
}
