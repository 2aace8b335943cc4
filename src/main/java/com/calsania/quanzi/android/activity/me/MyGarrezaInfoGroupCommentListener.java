/*
 * Group-row click handler on the post detail's comment list that opens the comment screen for that
 * group. The cirComment extra is the first entry of the group's list in detail.cirComments, so
 * each group list needs at least one entry. Returning true stops the default expand or collapse.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.calsania.quanzi.android.activity.garreza.GarreZaCommentActivity;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoGroupCommentListener implements OnGroupClickListener {

	private final MyGarrezaInfoLoadTask owner;

	MyGarrezaInfoGroupCommentListener(MyGarrezaInfoLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		Intent intent = new Intent(owner.context, GarreZaCommentActivity.class);
		intent.putExtra("cirComment", owner.activity.detail.cirComments
				.get(groupPosition).get(0));
		owner.context.startActivity(intent);
		return true;
	}
}
