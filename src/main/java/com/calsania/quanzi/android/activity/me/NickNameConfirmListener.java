/*
 * Returns the trimmed nickname under nickNameBack with result code 1, the same number
 * NickNameEditOpenListener uses as its request code, then closes the editor.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class NickNameConfirmListener implements View.OnClickListener {
    final MyDataNickNameModifyActivity activity;

    NickNameConfirmListener(MyDataNickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("nickNameBack", activity.nicknameEdit.getText().toString().trim());
        activity.setResult(1, intent);
        activity.finish();
    }
}
