/*
 * Handles a choice in the member filter dialog's radio group: rb1, rb2 and rb3 set the member
 * fragment's gender to "1", "2" and "0". A changed value restarts the member list through
 * loadCircleMembers, and the dialog closes for each of the three buttons.
 */
package com.calsania.quanzi.android.fragment;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.calsania.quanzi.android.R;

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
		case R.id.rb1:
			// The list is cleared and the adapter notified before the load, so the old gender's
			// members disappear at once instead of staying visible while the request runs.
			if (!"1".equals(fragment.gender)) {
				fragment.gender = "1";
                fragment.users.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.loadCircleMembers();
			}
			dialog.cancel();
			break;
		case R.id.rb2:
			if (!"2".equals(fragment.gender)) {
				fragment.gender = "2";
                fragment.users.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.loadCircleMembers();
			}
			dialog.cancel();
			break;
		case R.id.rb3:
			if (!"0".equals(fragment.gender)) {
				fragment.gender = "0";
                fragment.users.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.loadCircleMembers();
			}
			dialog.cancel();
		}
	}
}
