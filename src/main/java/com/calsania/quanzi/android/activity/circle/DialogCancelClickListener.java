/*
 * Cancels the given dialog when its view is clicked; the stored step-4 activity is kept but not
 * used by the click.
 */
package com.calsania.quanzi.android.activity.circle;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener
{
	final CreateCircleStep4Activity activity;
	private final Dialog dialog;
	
    DialogCancelClickListener(final CreateCircleStep4Activity activity, final Dialog dialog)
    {
    	this.activity = activity;
    	this.dialog = dialog;
    }
    
	@Override
	public void onClick(View v)
	{
		dialog.cancel();
	}
}
