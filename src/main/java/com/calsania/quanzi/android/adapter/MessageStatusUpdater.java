/*
 * Refreshes a message row after a send has finished. It hides a video's media label, and on
 * failure it shows a short toast that joins two string resources. It then tells the adapter to
 * redraw its rows.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.calsania.quanzi.android.R;

class MessageStatusUpdater implements Runnable {
	final MessageAdapter adapter;
	private final MessageViewHolder2 holder;
	private final EMMessage message;

	MessageStatusUpdater(MessageAdapter messageAdapter, EMMessage emMessage, MessageViewHolder2 chatViewHolder) {
		this.adapter = messageAdapter;
		this.message = emMessage;
		this.holder = chatViewHolder;
	}

	@Override
	public void run() {
		if (message.getType() == Type.VIDEO) {
			holder.mediaIcon.setVisibility(View.GONE);
		}
		// SUCCESS needs no step beyond the redraw below. A status other than SUCCESS or FAIL gets
		// no toast.
		if (message.status == Status.SUCCESS) {
		} else if (message.status == Status.FAIL) {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(adapter.context, adapter.context.getString(R.string.send_fail) + adapter.context.getString(R.string.connect_failure_toast), 0).show();
		}
		// This redraws every row, not only the one in holder.
		adapter.notifyDataSetChanged();
	}

}
