/*
 * Finishes the stored HotCircleActivity on each click, acting as the back action for that screen.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class HotCircleBackClickListener implements View.OnClickListener
{
	final HotCircleActivity activity;
	
	HotCircleBackClickListener(final HotCircleActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}
}
