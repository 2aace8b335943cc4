/*
 * Opens the shared text-field editor for the signature with flag 0 and request code 0;
 * SignatureConfirmListener returns the text under signatureBack when its fieldFlag is 0.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class SignatureEditOpenListener implements View.OnClickListener {
    final MyDataEditActivity activity;

    SignatureEditOpenListener(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyDataSignatureModifyActivity.class);
        intent.putExtra("signature", activity.userDetail.signature);
        intent.putExtra("flag", 0);
        activity.startActivityForResult(intent, 0);
    }
}
