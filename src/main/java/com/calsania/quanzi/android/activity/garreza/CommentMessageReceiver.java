/*
 * Broadcast receiver for GarreZaCommentActivity that adds a comment carried in a message-received
 * broadcast.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsania.quanzi.android.entity.vo.CirCommentVO;

public class CommentMessageReceiver extends BroadcastReceiver {
	final GarreZaCommentActivity activity;
	public CommentMessageReceiver(GarreZaCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.garreza.p2p.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			CirCommentVO comment = (CirCommentVO) intent.getSerializableExtra("extras");
			// Other actions, and intents whose "extras" entry is missing, are ignored.
			if (comment != null) {
				activity.addComment(comment);
			}
		}
	}
}
