/*
 * Click handler that asks InviationActivity to load invitees, passing true, each time its view is
 * clicked.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class InvitationLoadClickListener implements View.OnClickListener
{
    final InviationActivity activity;

    InvitationLoadClickListener(final InviationActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v)
	{
        activity.loadInvitees(true);
	}
}
