/*
 * Opens the school editor with the current school and request code 2; SchoolConfirmListener
 * answers with result code 2 and the edited text under schoolBack.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class SchoolEditOpenListener implements View.OnClickListener {
    final MyDataEditActivity activity;


    SchoolEditOpenListener(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyDataSchoolModifyActivity.class);
        intent.putExtra("school", activity.userDetail.school);
        activity.startActivityForResult(intent, 2);
    }
}
