/*
 * Finishes the stored InviationActivity on each click, acting as the back action for the
 * invitation screen.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class InvitationBackClickListener implements View.OnClickListener
{
	final InviationActivity activity;
	
	InvitationBackClickListener(final InviationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}

}
