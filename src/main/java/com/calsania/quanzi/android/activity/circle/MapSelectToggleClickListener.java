/*
 * Toggles the visibility of the place list and swaps the action button's background to match the
 * new state.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.DrawableUtil;

class MapSelectToggleClickListener implements View.OnClickListener
{
	final MapSelectActivity activity;
	
	MapSelectToggleClickListener(final MapSelectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
        // isShown is also false when an ancestor is hidden, and in that case the click shows the
        // list.
        if (activity.listView.isShown())
        {
    		// Hiding the list sets the completebutton drawable; showing it sets the other
    		// drawable.
    		DrawableUtil.setBackground(activity.actionButton, activity.getResources().getDrawable(R.drawable.completebutton));
        	activity.listView.setVisibility(View.GONE);
        }
        else
        {
    		DrawableUtil.setBackground(activity.actionButton, activity.getResources().getDrawable(R.drawable.quanzizhanweitu_um));
        	activity.listView.setVisibility(View.VISIBLE);
        }
	}
}
