package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.garreza.GarreZaPublishActivity;

class MyAlbumPublishListener implements OnClickListener {

	private final MyAblumActivity activity;

	MyAlbumPublishListener(MyAblumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the publish screen without waiting for a result, unlike the publish action on the
		// garreza list.
		Intent intent = new Intent(activity, GarreZaPublishActivity.class);
		activity.startActivity(intent);
	}
}
