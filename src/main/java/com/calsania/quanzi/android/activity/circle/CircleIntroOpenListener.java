/*
 * Opens the intro editor, passing the circle's current introduction under the key circleIntro. It
 * uses request code 3, which the intro save listener also returns as its result code.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.view.View;

class CircleIntroOpenListener implements View.OnClickListener {

    final CircleDataModifyActivity activity;

    CircleIntroOpenListener(CircleDataModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CircleIntroModifyActivity.class);
        intent.putExtra("circleIntro",  activity.circle.introduce);
        activity.startActivityForResult(intent, 3);
    }
}
