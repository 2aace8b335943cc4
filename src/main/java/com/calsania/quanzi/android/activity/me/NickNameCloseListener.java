/*
 * Closes the nickname editor without setResult, so the caller gets RESULT_CANCELED and no
 * nickNameBack extra.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class NickNameCloseListener implements View.OnClickListener {
    final MyDataNickNameModifyActivity activity;

    NickNameCloseListener(MyDataNickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
