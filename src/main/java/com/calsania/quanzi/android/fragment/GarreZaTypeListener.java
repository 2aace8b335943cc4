package com.calsania.quanzi.android.fragment;

import android.app.Dialog;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.calsania.quanzi.android.R;

/**
 * Filter dialog for gender. The fragment reloads only when the choice actually changes; the dialog
 * closes on every choice.
 */
class GarreZaTypeListener implements OnCheckedChangeListener {
	final GarreZaFragment fragment;
	private final Dialog dialog;

	GarreZaTypeListener(GarreZaFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Value "0" is used for boy_say, "1" for girl_say and "2" for all_say.
		switch (checkedId) {
		case R.id.boy_say:
			if (!"0".equals(fragment.gender)) {
				fragment.gender = "0";
				fragment.reloadSaids();
			}
			dialog.cancel();
			break;
		case R.id.girl_say:
			if (!"1".equals(fragment.gender)) {
				fragment.gender = "1";
				fragment.reloadSaids();
			}
			dialog.cancel();
			break;
		case R.id.all_say:
			if (!"2".equals(fragment.gender)) {
				fragment.gender = "2";
				fragment.reloadSaids();
			}
			dialog.cancel();
			break;
		default:
			break;
		}
	}
}
