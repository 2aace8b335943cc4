/*
 * Handles the public toggle on the circle edit screen by swapping its on or off background and
 * setting its label to the matching yes or no text.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.CompoundButton;

import com.calsania.quanzi.android.R;

class CircleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CircleDataModifyActivity activity;

    CircleCheckChangeListener(CircleDataModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning public off forces the validation toggle on, so a circle is never both non-public
        // and without validation.
        if (!isChecked) activity.validationToggle.setChecked(true);
        if (isChecked) {
            // background drawable for the checked state
            activity.publicToggle.setBackgroundResource(R.drawable.toggle_on);
            activity.publicView.setText("是");
        } else {
            // background drawable for the unchecked state
            activity.publicToggle.setBackgroundResource(R.drawable.toggle_off);
            activity.publicView.setText("否");
        }
    }
}
