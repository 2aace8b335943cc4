/*
 * Opens OtherHomePageActivity for a user row and passes that user's id as the "userId" extra.
 * UserListAdapter attaches it to avatars whose id differs from the session user's.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

class OtherHomeClickListener2 implements OnClickListener {
	final UserListAdapter adapter;
	private final UserDetailVO user;

	OtherHomeClickListener2(UserListAdapter adapter, UserDetailVO user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context,
				OtherHomePageActivity.class);
		intent.putExtra("userId", user.id);
		adapter.context.startActivity(intent);
	}
}
