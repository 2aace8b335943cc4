/*
 * Opens the city editor with the current city and request code 3; CityModifyConfirmListener
 * answers with result code 3 and the edited city under cityBack.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class CityEditOpenListener implements View.OnClickListener {
    final MyDataEditActivity activity;

    CityEditOpenListener(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyDataCityModifyActivity.class);
        intent.putExtra("myCity", activity.userDetail.city);
        activity.startActivityForResult(intent, 3);
    }
}
