/*
 * Checks the typed circle name and returns it to the circle edit screen.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.util.ToastUtil;

class CircleNameSaveListener implements View.OnClickListener {

    final CircleNameModifyActivity activity;

    CircleNameSaveListener(CircleNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.nameEdit.getText().toString();
        // The empty check uses the untrimmed text, so a name of only spaces passes and comes back
        // as an empty string.
        if (text == null || text.isEmpty()) ToastUtil.showToast(activity, "圈子名称不能为空");
        else {
            Intent intent = new Intent();
            intent.putExtra("name", text.trim());
            // Result code 4 and the key name match what the opener used.
            activity.setResult(4, intent);
            activity.finish();
        }
    }
}
