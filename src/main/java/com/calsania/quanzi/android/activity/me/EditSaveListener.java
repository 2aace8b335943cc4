/*
 * Save button handler that hands the whole submit to the edit activity's submitProfile method.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class EditSaveListener implements View.OnClickListener {
    final MyDataEditActivity activity;

    EditSaveListener(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitProfile();
    }
}
