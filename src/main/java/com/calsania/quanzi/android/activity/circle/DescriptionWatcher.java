/*
 * Tracks the description typed in CreateCircleStep3Activity. It shows the text's length and
 * enables the next button only while the length fits within maxLength.
 */
package com.calsania.quanzi.android.activity.circle;

import android.text.Editable;
import android.text.TextWatcher;

import com.calsania.quanzi.android.util.ToastUtil;

class DescriptionWatcher implements TextWatcher {
    final CreateCircleStep3Activity activity;

    DescriptionWatcher(CreateCircleStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // do nothing

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.countText.setText(s.length() + "");
        // A length equal to maxLength still passes. One character more disables the button and
        // shows a tip, and the tip repeats on every further change while the text stays over the
        // limit.
        if (s.length() > activity.maxLength) {
            activity.nextButton.setEnabled(false);
            ToastUtil.showTip(activity.getApplicationContext(), "介绍太长了");
        } else {
            activity.nextButton.setEnabled(true);
        }

    }
}
