/*
 * Opens a one-to-one chat with the viewed user, or asks a logged-out viewer to sign in first. The
 * chat screen receives the user id plus the nickname and head image from the loaded detail.
 */
package com.calsania.quanzi.android.activity.other;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.ChatActivity;
import com.calsania.quanzi.android.util.UserSession;

class ChatButtonClickListener implements OnClickListener {

	final OtherHomePageActivity activity;

	ChatButtonClickListener(OtherHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A new UserSession is built on each tap, so the check runs at click time rather than when
		// the listener was created.
		if(!new UserSession(activity).isLoggedIn()){
			UserSession.showLoginDialog(activity);
		}else if(activity.userDetail != null){
			// Reads userDetail, so a tap before the detail load completes does nothing.
			activity
					.startActivity(new Intent(activity.getApplicationContext(), ChatActivity.class)
							.putExtra(ChatActivity.EXTRA_FROM, activity.userId)
							.putExtra("fromnickname", activity.userDetail.nickName)
							.putExtra("fromheadimage", activity.userDetail.headImg)
							.putExtra("chatType", "chat"));
		}
	}
}
