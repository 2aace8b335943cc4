/*
 * Handles a tap on a member's head image in a member list. It opens that user's home page, passing
 * their id and using the owning adapter's context to start it.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

class UserHeadClickListener implements OnClickListener {
	final MemberListAdapter owner;
	 private final UserDetailVO user;

	 UserHeadClickListener(MemberListAdapter owner,UserDetailVO user){
		this.owner=owner;
		this.user=user;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(owner.context,OtherHomePageActivity.class);
		intent.putExtra("userId", user.id);
		owner.context.startActivity(intent);
	}
}
