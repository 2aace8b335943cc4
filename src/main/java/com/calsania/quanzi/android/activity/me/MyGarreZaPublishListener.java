/*
 * Click handler that opens the publish screen with startActivityForResult and request code 1, so
 * MyGarreZaActivity receives the outcome in onActivityResult under that code.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.garreza.GarreZaPublishActivity;

class MyGarreZaPublishListener implements OnClickListener {

	private final MyGarreZaActivity activity;

	MyGarreZaPublishListener(MyGarreZaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent( activity,
				GarreZaPublishActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
