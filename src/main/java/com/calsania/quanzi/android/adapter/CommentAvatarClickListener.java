/*
 * Opens a home page when a comment avatar in CommentListAdapter is tapped. When the current user
 * is the comment's recipient, the avatar shown is the sender's, so OtherHomePageActivity opens
 * with the sender's id as the userId extra; otherwise the avatar is the current user's own, and
 * MyHomePageActivity opens with no extras.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;
import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;

class CommentAvatarClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	private final CirCommentVO comment;

	CommentAvatarClickListener(CommentListAdapter adapter, CirCommentVO comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		if (adapter.currentUserId.equals(comment.toUserId)) {
			Intent i = new Intent(adapter.context,
					OtherHomePageActivity.class);
			i.putExtra("userId", comment.fromUserId);
			adapter.context.startActivity(i);
		} else {
			Intent i = new Intent(adapter.context,
					MyHomePageActivity.class);
			adapter.context.startActivity(i);
		}
	}
}
