/*
 * Passes a click on the profile edit screen to showBirthdayPicker, so this listener holds no
 * picker logic of its own.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class EditActionListener implements View.OnClickListener {
    final MyDataEditActivity activity;

    EditActionListener(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBirthdayPicker();
    }
}
