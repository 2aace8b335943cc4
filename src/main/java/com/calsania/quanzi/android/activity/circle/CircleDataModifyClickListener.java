/*
 * Click handler that forwards any click on its view to the stored CircleDataModifyActivity, which
 * then shows its photo dialog.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class CircleDataModifyClickListener implements View.OnClickListener
{
	final CircleDataModifyActivity activity;
	
	CircleDataModifyClickListener(final CircleDataModifyActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) 
	{
	    this.activity.showPhotoDialog();	
	}
}
