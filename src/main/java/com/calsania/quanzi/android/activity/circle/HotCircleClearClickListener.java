/*
 * Clears the text of HotCircleActivity's search field on each click, which also fires any text
 * watcher attached to that field.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class HotCircleClearClickListener implements View.OnClickListener
{
	final HotCircleActivity activity;
	
	HotCircleClearClickListener(final HotCircleActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
       activity.searchEdit.setText("");
	}
}
