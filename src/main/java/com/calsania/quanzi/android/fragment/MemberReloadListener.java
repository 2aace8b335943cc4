/*
 * Click handler that reruns loadCircleMembers; unlike the gender filter, it neither clears users
 * nor notifies the adapter first.
 */
package com.calsania.quanzi.android.fragment;

import android.view.View;

class MemberReloadListener implements View.OnClickListener {
    final CirMemberFragment fragment;

	MemberReloadListener(CirMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
        fragment.loadCircleMembers();
	}
}
