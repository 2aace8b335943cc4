/*
 * Returns the trimmed city text under cityBack with result code 3, the same number
 * CityEditOpenListener uses as its request code, then closes the screen.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class CityModifyConfirmListener implements View.OnClickListener {
    final MyDataCityModifyActivity activity;

    CityModifyConfirmListener(MyDataCityModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("cityBack", activity.cityEdit.getText().toString().trim());
        activity.setResult(3, intent);
        activity.finish();
    }
}
