/*
 * Opens a profile when a comment group's avatar is tapped. If the group's first comment was
 * written by the signed-in user, it opens MyHomePageActivity. Otherwise it opens
 * OtherHomePageActivity and passes that comment's fromUserId as the "userId" extra.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;
import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.util.UserSession;

class HomePageClickListener implements View.OnClickListener {
	private final int position;

	final GarreZaDetailAdapter2 adapter;

	HomePageClickListener(GarreZaDetailAdapter2 garreZaAdapter2, int groupPosition) {
		this.adapter = garreZaAdapter2;
		this.position = groupPosition;
	}

	@Override
	public void onClick(View arg0) {
		// The comment is looked up again at click time, so it uses the adapter's current detail
		// data rather than a copy taken when the view was bound.
		if (adapter.detail.cirComments.get(position).get(0).fromUserId.equals(new UserSession(adapter.context).getUserId())) {
			Intent intent = new Intent(adapter.context, (Class<?>) MyHomePageActivity.class);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, (Class<?>) OtherHomePageActivity.class);
			intent.putExtra("userId", this.adapter.detail.cirComments.get(position).get(0).fromUserId);
			adapter.context.startActivity(intent);
		}
	}
}
