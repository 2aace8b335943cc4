/*
 * Menu item handler on the publish screen that dismisses the menu and opens GarreZaTagActivity for
 * a result.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.dialog.AlertDialogBuilder;

class TagSelectClickListener implements View.OnClickListener {

	private final AlertDialogBuilder menu;
	final GarreZaPublishActivity activity;
	
	TagSelectClickListener(GarreZaPublishActivity activity, AlertDialogBuilder menu){
		this.activity = activity;
		this.menu = menu;
	}
	
	public void onClick(View v) {
		menu.dismiss();
		Intent intent = new Intent(activity, GarreZaTagActivity.class);
		intent.putExtra("url", "/garreza/findcirsaidtag");
		// The tag list URL travels as an extra, and request code 10 comes back with the chosen
		// result.
		activity.startActivityForResult(intent, 10);
	}

}
