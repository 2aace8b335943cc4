/*
 * Ties a checkbox to RegisterPage1Activity's next button, so every check-state change enables the
 * button when checked and disables it when unchecked.
 */
package com.calsania.quanzi.android.activity.user;

import android.widget.CompoundButton;

/**
 * 与RegisterPage1Activity相关联的选项改变监听器
 */
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterPage1Activity activity;

    AgreementCheckListener(RegisterPage1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.nextButton.setEnabled(isChecked);
    }
}
