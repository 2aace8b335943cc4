/*
 * Closes the profile edit screen on click without saving anything; saving goes through
 * EditSaveListener.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class EditCloseListener implements View.OnClickListener {
    final MyDataEditActivity activity;

    EditCloseListener(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
