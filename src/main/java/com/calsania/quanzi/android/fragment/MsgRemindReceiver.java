/*
 * Receives the message-remind broadcast for PersonMsgRemindFragment and acts on its flag extra,
 * either clearing or reloading the fragment's message list.
 */
package com.calsania.quanzi.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 消息提醒广播侦听器
 */
public class MsgRemindReceiver extends BroadcastReceiver {

	/**
	 * Holds the fragment to reach its message list, adapter and tab state.
	 */
	final PersonMsgRemindFragment fragment;

	public MsgRemindReceiver(PersonMsgRemindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action is ignored.
		if ("com.garreza.p2p.MESSAGE_REMIND_ACTION".equals(action)) {
			// A missing flag, or any flag other than "clear" or "update", does nothing.
			String updateFlag = intent.getStringExtra("flag");
			// "clear" empties the list in place; on tab 1 the list is hidden too. "update" reloads
			// and rebroadcasts a new-message notice.
			if ("clear".equals(updateFlag)) {
				// Clearing the list the adapter reads and then notifying keeps the list and the
				// adapter in step.
				fragment.messages.clear();
				fragment.messageAdapter.notifyDataSetChanged();
				if (fragment.tabIndex == 1)
					fragment.unreadList.setVisibility(View.GONE);
			}
			else if ("update".equals(updateFlag)) {
				// The new-message broadcast goes out right after execute returns, without waiting
				// for the reload to finish.
				new RefreshMessagesTask(fragment).execute();
				// 通知显示新消息
				Intent remindAction = new Intent("com.calsania.quanzi.android.NEW_MESSAGE_ACTION");
				context.sendBroadcast(remindAction);
			}
		}
	}
}
