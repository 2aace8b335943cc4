/*
 * Click handler that makes CommunityMemberFragment run reloadAll for whatever view it is attached
 * to.
 */
package com.calsania.quanzi.android.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class CommunityMemberClickListener implements OnClickListener {
	final CommunityMemberFragment fragment;

	CommunityMemberClickListener(CommunityMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.reloadAll();
	}
}
