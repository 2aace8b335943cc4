/*
 * Reacts to the quick-action menu on a message row. Action id 0 deletes the message at the stored
 * position, then recounts unread messages and updates the hosting activity's badge. Any other id
 * does nothing.
 */
package com.calsania.quanzi.android.fragment;

import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.view.quickaction.QuickAction;
import com.calsania.quanzi.android.view.quickaction.QuickAction.OnActionItemClickListener;

// 消息删除侦听器
class DeleteMessageActionListener implements OnActionItemClickListener {

	final PersonMsgRemindFragment	fragment;
	private final int					position;

	/**
	 * position is already the data index (the caller subtracts the list header).
	 */
	DeleteMessageActionListener(PersonMsgRemindFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
		case 0:// 删除
			fragment.deleteMessage(position);
			fragment.refreshUnreadCount();
			((PersonDataIndexActivity) fragment.getActivity()).updateMessageBadge();
			break;
		default:
			break;
		}
	}

}
