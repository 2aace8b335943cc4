/*
 * Handles a date picked in the birthday dialog: it moves the activity's shared calendar to that
 * day, shows the day formatted and marks the profile as changed.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MyDataEditActivity activity;

    BirthDateSetListener(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker arg0, int year, int monthOfYear,
                          int dayOfMonth) {
        // monthOfYear from the picker is zero-based, as Calendar.set expects, so it is passed
        // unchanged.
        activity.calendar.set(year, monthOfYear, dayOfMonth);
        String date = activity.dateFormat.format(activity.calendar.getTime());
        activity.birthText.setText(date);

        // Only a set date raises this flag; BirthCancelListener never touches it.
        activity.modified = true;
    }
}
