/*
 * On a list item click, closes the status dialog if it is open, then opens the tag dialog for the
 * matching entry.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.widget.AdapterView;

import com.calsania.quanzi.android.util.UserTags;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final MyHomePageActivity activity;

    HomeItemClickListener(MyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (activity.statusDialog.isShowing()) {
            activity.statusDialog.cancel();
        }

        // The click position indexes UserTags.tags directly, so item order must match that array;
        // for example, position 2 picks tags[2].
        activity.showTagDialog(UserTags.tags[position]);

    }
}
