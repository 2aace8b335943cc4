/*
 * Opens a one-to-one chat activity for the tapped conversation row, passing the conversation's
 * user name as the chat partner.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;
import com.calsania.quanzi.android.activity.ChatActivity;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	final PersonMsgRemindFragment fragment;

	ConversationItemClickListener(PersonMsgRemindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's positions run one ahead of the adapter's items, so row 1 reads adapter item 0
		// and row 0 is not a conversation.
		EMConversation conversation = (EMConversation) fragment.conversationAdapter
				.getItem(position - 1);
		// This user name is what ChatActivity receives under EXTRA_FROM.
		String username = conversation.getUserName();
		Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
		intent.putExtra(ChatActivity.EXTRA_FROM, username);
		intent.putExtra("chatType", "chat");
		fragment.startActivity(intent);
	}
}
