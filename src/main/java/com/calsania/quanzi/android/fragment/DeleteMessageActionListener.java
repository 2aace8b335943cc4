package com.calsania.quanzi.android.fragment;

import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.view.quickaction.QuickAction;
import com.calsania.quanzi.android.view.quickaction.QuickAction.OnActionItemClickListener;

// 消息删除侦听器
class DeleteMessageActionListener implements OnActionItemClickListener {

	final PersonMsgRemindFragment	fragment;
	private final int					position;

	/**
	 * position is the list-view position, which is one ahead of the data index.
	 */
	DeleteMessageActionListener(PersonMsgRemindFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
		case 0:// 删除
			// Subtract one because the list view places a header row before the data rows;
			// position 0 would give index -1.
			fragment.deleteMessage(position - 1);
			fragment.refreshUnreadCount();
			((PersonDataIndexActivity) fragment.getActivity()).refreshUnreadCount();
			break;
		default:
			break;
		}
	}

}
