/*
 * Handles a pick in a radio group shown in a dialog: it stores the chosen code in
 * GarreZaFragment.gender, reloads through reloadSaids only when the code changed, and then closes
 * the dialog.
 */
package com.calsania.quanzi.android.fragment;

import android.app.Dialog;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.calsania.quanzi.android.R;

class GarreZaTypeListener implements OnCheckedChangeListener {
	final GarreZaFragment fragment;
	private final Dialog dialog;

	GarreZaTypeListener(GarreZaFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Value "1" is used for men (rb1), "2" for women (rb2) and "0" for all (rb3).
		switch (checkedId) {
		case R.id.rb1:
			if (!"1".equals(fragment.gender)) {
				fragment.gender = "1";
				fragment.reloadSaids();
			}
			// cancel runs for each of the three options even when nothing changed; any other id
			// leaves the dialog open.
			dialog.cancel();
			break;
		case R.id.rb2:
			if (!"2".equals(fragment.gender)) {
				fragment.gender = "2";
				fragment.reloadSaids();
			}
			dialog.cancel();
			break;
		case R.id.rb3:
			if (!"0".equals(fragment.gender)) {
				fragment.gender = "0";
				fragment.reloadSaids();
			}
			dialog.cancel();
			break;
		default:
			break;
		}
	}
}
