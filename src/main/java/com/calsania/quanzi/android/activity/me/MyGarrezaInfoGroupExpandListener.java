/*
 * Group-row click handler that toggles a group open or closed itself. It returns true so the
 * list's own handling does not run a second toggle, and it expands with false so the group opens
 * without animation.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoGroupExpandListener implements OnGroupClickListener {

	private final MyGarrezaInfoActivity activity;

	MyGarrezaInfoGroupExpandListener(MyGarrezaInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		if (parent.isGroupExpanded(groupPosition))
			parent.collapseGroup(groupPosition);
		else
			parent.expandGroup(groupPosition, false);

		return true;
	}

}
