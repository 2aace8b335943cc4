/*
 * Opens the member ceiling editor with request code 5, passing the circle's current ceiling under
 * the key ceiling. The save listener answers with that same code and key.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.view.View;

class CircleMaxMemberOpenListener implements View.OnClickListener {

    final CircleDataModifyActivity activity;

    CircleMaxMemberOpenListener(CircleDataModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CircleMaxMemberModifyActivity.class);
        intent.putExtra("ceiling", activity.circle.ceiling);
        activity.startActivityForResult(intent, 5);
    }
}
