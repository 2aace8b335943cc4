/*
 * Handles taps on the publish screen's image grid. A tap on the cell after the last cached bitmap
 * opens the photo source popup, and a tap on any other cell opens PhotoActivity at that position.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.calsania.quanzi.android.activity.image.PhotoActivity;
import com.calsania.quanzi.android.util.BitmapLoader;

class PublishImageItemClickListener implements AdapterView.OnItemClickListener{
	
	final GarreZaPublishActivity activity;
	
	PublishImageItemClickListener(GarreZaPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Cells 0 to size-1 hold cached bitmaps, so with three bitmaps, position 3 is the extra
		// cell.
		if (position == BitmapLoader.bitmapCache.size()) {
			// When pendingFlag is set the soft keyboard is toggled; otherwise it is hidden from
			// the grid's window.
			if (activity.pendingFlag) {
				((InputMethodManager) 
					activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				((InputMethodManager) 
					activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(parent.getWindowToken(), 0);
			}
			new PhotoSourcePopupWindow(activity, activity, activity.emojiGrid);
		} 
		else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
