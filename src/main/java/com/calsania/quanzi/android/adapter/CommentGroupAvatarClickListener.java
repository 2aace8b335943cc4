/*
 * Opens the home page of whoever wrote the first comment of a thread group in
 * GarreZaDetailAdapter, which is the comment that group's header shows. The comment is read from
 * the adapter's detail, and its author compared with the session user, on each click: a match
 * opens MyHomePageActivity, and any other author opens OtherHomePageActivity with that author's id
 * as userId.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;
import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.util.UserSession;

class CommentGroupAvatarClickListener implements View.OnClickListener {

	final GarreZaDetailAdapter adapter;
	private final int groupPosition;

	CommentGroupAvatarClickListener(GarreZaDetailAdapter adapter,
			int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View view) {
		if (adapter.detail.cirComments.get(groupPosition).get(0).fromUserId
				.equals(new UserSession(adapter.context).getUserId())) {
			Intent i = new Intent(adapter.context, MyHomePageActivity.class);
			adapter.context.startActivity(i);
		} else {
			Intent i = new Intent(adapter.context, OtherHomePageActivity.class);
			i.putExtra("userId",
					adapter.detail.cirComments.get(groupPosition).get(0).fromUserId);
			adapter.context.startActivity(i);
		}
	}

}
