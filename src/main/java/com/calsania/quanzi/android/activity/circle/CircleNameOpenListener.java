/*
 * Opens the circle name editor with the current name under the key name. It uses request code 4,
 * which the name save listener also returns as its result code.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.view.View;

class CircleNameOpenListener implements View.OnClickListener {

    final CircleDataModifyActivity activity;

    CircleNameOpenListener(CircleDataModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CircleNameModifyActivity.class);
        intent.putExtra("name", activity.circle.name);
        activity.startActivityForResult(intent, 4);
    }
}
