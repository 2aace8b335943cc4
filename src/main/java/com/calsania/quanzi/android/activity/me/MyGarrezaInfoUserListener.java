/*
 * Avatar click handler on the post detail that opens the poster's home page, passing the id under
 * the key userId. Nothing happens when the poster's id equals the id in the current UserSession,
 * so tapping one's own avatar stays on this screen.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.util.UserSession;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoUserListener implements OnClickListener {

	private final MyGarrezaInfoLoadTask owner;

	MyGarrezaInfoUserListener(MyGarrezaInfoLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String userId = owner.activity.detail.garreZa.userId;
		if (!userId.equals(new UserSession(owner.context).getUserId())) {
			Intent intent = new Intent(owner.context, OtherHomePageActivity.class);
			intent.putExtra("userId", userId);
			owner.context.startActivity(intent);
		}
	}
}
