/*
 * Returns the trimmed school text under schoolBack with result code 2, the same number
 * SchoolEditOpenListener uses as its request code, then closes the editor.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class SchoolConfirmListener implements View.OnClickListener {
    final MyDataSchoolModifyActivity activity;

    SchoolConfirmListener(MyDataSchoolModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("schoolBack", activity.schoolEdit.getText().toString().trim());
        activity.setResult(2, intent);
        activity.finish();
    }
}
