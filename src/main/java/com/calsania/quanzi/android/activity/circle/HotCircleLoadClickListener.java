/*
 * Click handler that calls HotCircleActivity.loadHotCircles each time its view is clicked.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class HotCircleLoadClickListener implements View.OnClickListener
{
	final HotCircleActivity activity;
	
	HotCircleLoadClickListener(final HotCircleActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
	public void onClick(View v)
	{
		activity.loadHotCircles();
	}
}
