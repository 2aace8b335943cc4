/*
 * Handles the validation toggle by swapping its background and its yes or no label. It refuses to
 * turn validation off while the public toggle is also off.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.CompoundButton;

import com.calsania.quanzi.android.R;

class CircleSecondCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CircleDataModifyActivity activity;

    CircleSecondCheckChangeListener(CircleDataModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Re-checking the toggle fires this listener again with isChecked true, and that call
        // draws the on state. The return skips the off styling for the rejected change.
        if (!isChecked && !activity.publicToggle.isChecked()) {
            activity.validationToggle.setChecked(true);
            return;
        }
        if (isChecked) {
            // background drawable for the checked state
            activity.validationToggle.setBackgroundResource(R.drawable.toggle_on);
            activity.validationView.setText("是");
        } else {
            // background drawable for the unchecked state
            activity.validationToggle.setBackgroundResource(R.drawable.toggle_off);
            activity.validationView.setText("否");
        }
    }
}
