/*
 * Checks the typed introduction and returns it to the circle edit screen.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.util.ToastUtil;

class CircleIntroSaveListener implements View.OnClickListener {

    final CircleIntroModifyActivity activity;

    CircleIntroSaveListener(CircleIntroModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.introEdit.getText().toString();
        // The empty check uses the untrimmed text, so input of only spaces passes and comes back
        // trimmed to an empty string.
        if (text == null || text.isEmpty()) ToastUtil.showToast(activity, "简介不能为空");
        else {
            Intent intent = new Intent();
            intent.putExtra("cirIntroBack", text.trim());
            // Result code 3 matches the request code the opener used, and the text travels under
            // the key cirIntroBack.
            activity.setResult(3, intent);
            activity.finish();
        }
    }
}
