/*
 * Restores the birthday text from the stored user detail when the date dialog is cancelled, so a
 * cancelled pick leaves the stored date showing.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.DialogInterface;

import com.calsania.quanzi.android.util.DateUtil;

class BirthCancelListener implements DialogInterface.OnCancelListener {
    final MyDataEditActivity activity;


    BirthCancelListener(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // A null birth shows as empty text rather than a formatted date.
        String birth = activity.userDetail.birth == null ? "" : DateUtil.formatDateDefault(activity.userDetail.birth);
        activity.birthText.setText(birth);
    }
}
