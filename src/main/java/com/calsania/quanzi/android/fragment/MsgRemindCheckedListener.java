/*
 * Switches the message screen between its conversation tab and its message tab. It records the tab
 * index, sets that tab's empty-state text and shows only that tab's list.
 */
package com.calsania.quanzi.android.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.calsania.quanzi.android.R;

class MsgRemindCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final PersonMsgRemindFragment fragment;

	MsgRemindCheckedListener(PersonMsgRemindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (R.id.conversation_tab_button == checkedId) {
			fragment.tabIndex = 0;
			fragment.emptyText.setText("暂无会话！");
			fragment.unreadList.setVisibility(View.GONE);
			fragment.conversationList.setVisibility(View.VISIBLE);
			// The conversation tab reloads its data on every switch. The message tab below only
			// updates its empty state, without reloading.
			fragment.reloadData();
		} else if (R.id.message_tab_button == checkedId) {
			fragment.tabIndex = 1;
			fragment.emptyText.setText("暂无消息！");
			fragment.conversationList.setVisibility(View.GONE);
			fragment.unreadList.setVisibility(View.VISIBLE);
			fragment.updateEmptyState();
		}
	}
}
