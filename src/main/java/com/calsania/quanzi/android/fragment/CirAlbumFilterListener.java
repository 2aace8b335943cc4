/*
 * Handles a choice in the album filter dialog's radio group: rb1, rb2 and rb3 set the fragment's
 * gender to "1", "2" and "0". When the value changes, the saids list is emptied, the adapter is
 * notified and loadPage(true) starts a new load. The dialog is cancelled for each of the three
 * buttons, whether or not the value changed.
 */
package com.calsania.quanzi.android.fragment;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.calsania.quanzi.android.R;

class CirAlbumFilterListener implements RadioGroup.OnCheckedChangeListener {
	private final Dialog dialog;
	final CirAblumFragment fragment;
	CirAlbumFilterListener(CirAblumFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb1:
			// Choosing the gender that is already set skips the reload, so the list on screen is
			// kept.
			if (!"1".equals(fragment.gender)) {
				fragment.gender = "1";
				fragment.saids.clear();
				fragment.adapter.notifyDataSetChanged();
				fragment.loadPage(true);
			}
			dialog.cancel();
			break;
		case R.id.rb2:
			if (!"2".equals(fragment.gender)) {
				fragment.gender = "2";
				fragment.saids.clear();
				fragment.adapter.notifyDataSetChanged();
				fragment.loadPage(true);
			}
			dialog.cancel();
			break;
		case R.id.rb3:
			if (!"0".equals(fragment.gender)) {
				fragment.gender = "0";
				fragment.saids.clear();
				fragment.adapter.notifyDataSetChanged();
				fragment.loadPage(true);
			}
			dialog.cancel();
		}
	}
}
