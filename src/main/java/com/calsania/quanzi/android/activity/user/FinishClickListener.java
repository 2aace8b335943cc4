/*
 * Click handler that finishes its ProtocolActivity directly, closing that screen without going
 * through the shared ActivityStack.
 */
package com.calsania.quanzi.android.activity.user;

import android.view.View;

/**
 * 与ProtocolActivity关联的完成点击事件监听器
 */
class FinishClickListener implements View.OnClickListener {

    final ProtocolActivity activity;

    FinishClickListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
