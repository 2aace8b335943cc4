package com.calsania.quanzi.android.fragment;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.calsania.quanzi.android.R;

/**
 * Radio listener for the member filter dialog, using the same "0", "1", "2" gender codes as the
 * album filter.
 */
class MemberFilterListener implements RadioGroup.OnCheckedChangeListener {
	private final Dialog dialog;
	final CirMemberFragment fragment;
	MemberFilterListener(CirMemberFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.space_menu_filter_male:
			// Only a changed filter clears users and starts a fresh first load; the dialog closes
			// either way.
			if (!"0".equals(fragment.gender)) {
				fragment.gender = "0";
                fragment.users.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.loadCircleMembers();
			}
			dialog.cancel();
			break;
		case R.id.space_menu_filter_female:
			if (!"1".equals(fragment.gender)) {
				fragment.gender = "1";
                fragment.users.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.loadCircleMembers();
			}
			dialog.cancel();
			break;
		case R.id.space_menu_filter_all:
			if (!"2".equals(fragment.gender)) {
				fragment.gender = "2";
                fragment.users.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.loadCircleMembers();
			}
			dialog.cancel();
		}
	}
}
