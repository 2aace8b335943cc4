package com.calsania.quanzi.android.fragment;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.view.quickaction.QuickAction;
import com.calsania.quanzi.android.view.quickaction.QuickAction.OnActionItemClickListener;

// 会话删除侦听器
class DeleteConversationActionListener implements OnActionItemClickListener {
	final PersonMsgRemindFragment	fragment;
	private final int					position;

	/**
	 * position counts the list header, so the adapter index is position - 1.
	 */
	DeleteConversationActionListener(PersonMsgRemindFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
		case 0:// 删除
			// Read the conversation before removing it; after removal the adapter index would
			// point at another item.
			EMConversation deleteCon = ((EMConversation) fragment.conversationAdapter
					.getItem(position - 1));
			// Deletes on the chat server side by user name; the local list is pruned separately
			// below.
			EMChatManager.getInstance().deleteConversation(deleteCon.getUserName());
			fragment.conversations.remove(deleteCon);
			fragment.conversationAdapter.notifyDataSetChanged(); // 更新视图
			// Reset the unread count after deletion so the activity badge below counts zero for
			// this user.
			EMChatManager.getInstance().getConversation(deleteCon.getUserName()).resetUnreadMsgCount(); // 清理未读消息
			((PersonDataIndexActivity) fragment.getActivity()).updateMessageBadge();
			fragment.refreshData();
			break;
		default:
			break;
		}
	}

}
