/*
 * On a long press, tints the row grey and asks the fragment to show the conversation menu for that
 * position.
 */
package com.calsania.quanzi.android.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ConversationLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final PersonMsgRemindFragment fragment;

	ConversationLongClickListener(PersonMsgRemindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		view.setBackgroundColor(Color.parseColor("#EAEAEA"));
		fragment.showConversationMenu(view, position);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
