/*
 * Closes the school editor without setResult, so the caller gets RESULT_CANCELED and no schoolBack
 * extra.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class SchoolCloseListener implements View.OnClickListener {
    final MyDataSchoolModifyActivity activity;

    SchoolCloseListener(MyDataSchoolModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
