/*
 * Reads the next page of messages from the local DAO on a background thread, then appends it to
 * the fragment's list on the UI thread. An empty or null page leaves the list unchanged.
 */
package com.calsania.quanzi.android.fragment;

import android.os.AsyncTask;

import com.calsania.quanzi.android.entity.vo.MessageVO;

import java.util.List;

class LoadMoreMessagesTask extends AsyncTask {

	final PersonMsgRemindFragment	fragment;

	LoadMoreMessagesTask(PersonMsgRemindFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected List<MessageVO> loadMoreMessages(String... params) {
		// The number of messages already shown is passed where a refresh passes 0, so the query
		// continues after them.
		return fragment.messageDao.getMessagesDescending(fragment.userId, fragment.messages.size());
	}

	protected void showMoreMessages(List<MessageVO> aList) {
		if (aList != null && aList.size() > 0) {
			fragment.messages.addAll(aList);
			fragment.messageAdapter.notifyDataSetChanged();
		}
		fragment.unreadList.onRefreshComplete();
		super.onPostExecute(aList);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadMoreMessages();
	}

	@Override
	protected void onPostExecute(Object result) {
		showMoreMessages((List<MessageVO>) result);
	}
}
