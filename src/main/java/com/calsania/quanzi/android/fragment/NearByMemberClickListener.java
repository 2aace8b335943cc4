/*
 * A click on the attached view makes the nearby-member fragment call loadMembers again.
 */
package com.calsania.quanzi.android.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class NearByMemberClickListener implements OnClickListener{
	final NearByMemberFragment fragment;
	
	NearByMemberClickListener(NearByMemberFragment f){
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		fragment.loadMembers();
	}

}
