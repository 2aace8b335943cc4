/*
 * Checks the typed member ceiling and returns it to the circle edit screen with result code 5.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.util.ToastUtil;

class CircleMaxMemberSaveListener implements View.OnClickListener {

    final CircleMaxMemberModifyActivity activity;

    CircleMaxMemberSaveListener(CircleMaxMemberModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String str = activity.ceilingEdit.getText().toString();
        // Empty input gets its own toast. The text is not trimmed, so " 12" fails parsing and
        // shows the format toast.
        if (str != null && !str.isEmpty()) {
            // Input that is not a valid integer is rejected here. The minimum allowed
            // ceiling is 10.
            int ceiling;
            try {
                ceiling = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                ToastUtil.showToast(activity, "上限格式不正确");
                return;
            }
            if (ceiling < 10) ToastUtil.showToast(activity, "上限不能小于十");
            else {
                Intent intent = new Intent();
                // The raw text is returned rather than the parsed int, so "010" passes the check
                // as 10 but comes back as the string "010".
                intent.putExtra("ceiling", str);
                activity.setResult(5, intent);
                activity.finish();
            }
        } else ToastUtil.showToast(activity, "上限不能为空");
    }
}
