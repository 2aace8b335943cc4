package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.calsania.quanzi.android.activity.garreza.GarreZaCommentActivity;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoChildCommentListener implements OnChildClickListener {

	private final MyGarrezaInfoLoadTask owner;

	MyGarrezaInfoChildCommentListener(MyGarrezaInfoLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// A child row opens its thread, keyed like the group row by the thread's first comment.
		Intent intent = new Intent(owner.context, GarreZaCommentActivity.class);
		intent.putExtra("cirComment", owner.activity.detail.cirComments.get(
				groupPosition).get(0));
		owner.context.startActivity(intent);
		return true;
	}
}
