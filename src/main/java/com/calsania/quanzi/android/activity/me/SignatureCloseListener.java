/*
 * Closes the shared text-field editor without setResult, so the caller gets RESULT_CANCELED and no
 * field text.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class SignatureCloseListener implements View.OnClickListener {
    final MyDataSignatureModifyActivity activity;

    SignatureCloseListener(MyDataSignatureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
