/*
 * When the save control is clicked, hands off to the activity's submitChanges to send the edited
 * circle data.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class CircleDataSaveListener implements View.OnClickListener {

    final CircleDataModifyActivity activity;

    CircleDataSaveListener(CircleDataModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitChanges();
    }
}
