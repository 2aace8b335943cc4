/*
 * Cancels the photo-source dialog it was built with when clicked, which also fires any cancel
 * listener set on that dialog.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;

/**
 * 取消拍照或者用户照片
 */
class DialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    final MyHomePageActivity activity;

    DialogCancelListener(MyHomePageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
