/*
 * Reloads the newest messages from the local DAO on a background thread. It then replaces the
 * fragment's list, recounts unread messages and, on tab 1, swaps the empty view for the list. An
 * empty or null result keeps the current list.
 */
package com.calsania.quanzi.android.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.calsania.quanzi.android.entity.vo.MessageVO;

import java.util.List;

class RefreshMessagesTask extends AsyncTask {

	final PersonMsgRemindFragment	fragment;

	RefreshMessagesTask(PersonMsgRemindFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected List<MessageVO> refreshMessages(String... params) {
		// Passes 0 where loading more passes the current count, so the query starts from the top.
		return fragment.messageDao.getMessagesDescending(fragment.userId, 0);
	}

	protected void showRefreshedMessages(List<MessageVO> aList) {

		if (aList != null && aList.size() > 0) {
			fragment.messages.clear();
			fragment.messages.addAll(aList);
			fragment.messageAdapter.notifyDataSetChanged();
			fragment.refreshUnreadCount();
			if (fragment.tabIndex == 1) {
				fragment.emptyView.setVisibility(View.GONE);
				fragment.unreadList.setVisibility(View.VISIBLE);
			}
		}
		fragment.unreadList.onRefreshComplete();
		super.onPostExecute(aList);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return refreshMessages();
	}

	@Override
	protected void onPostExecute(Object result) {
		showRefreshedMessages((List<MessageVO>) result);
	}
}
