/*
 * Opens the nickname editor with the current nickname and request code 1; NickNameConfirmListener
 * answers with result code 1 and the edited text under nickNameBack.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class NickNameEditOpenListener implements View.OnClickListener {
    final MyDataEditActivity activity;

    NickNameEditOpenListener(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyDataNickNameModifyActivity.class);
        intent.putExtra("nickName", activity.userDetail.nickName);
        activity.startActivityForResult(intent, 1);
    }
}
