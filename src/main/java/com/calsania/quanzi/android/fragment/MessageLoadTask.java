/*
 * Fetches messages from the server and saves them through the fragment's message DAO. It marks
 * them read only when that save reports success. Whether the request fails, succeeds or is
 * refused, it ends by reading stored messages back from the DAO, putting them at the front of the
 * fragment's list, closing the database and redrawing the adapter. Stored messages therefore still
 * appear when the network is unavailable.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.MessageVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import org.apache.http.NameValuePair;

import java.util.List;

class MessageLoadTask extends ApiTask {

	final PersonMsgRemindFragment fragment;

	MessageLoadTask(PersonMsgRemindFragment fragment, Context context, String url, List<NameValuePair> params) {
		super(context, url, params);
		this.fragment = fragment;
	}
	
	@Override
	protected void onFailure(String result) {
		super.onFailure(result);
		showStored();
	}

	@Override
	protected void onSuccess(String result, ApiResult<Object> fwResult) {
		if (fwResult.state) {
			Gson gson = new Gson();
			// The first parse leaves message untyped, so parsing again with the list token turns
			// it into a List of MessageVO.
			fwResult = gson.fromJson(result, new MessageListTypeToken(this).getType());
			
			if(fragment.messageDao.saveMessages((List<MessageVO>) fwResult.message)){
				fragment.markAsRead((List<MessageVO>) fwResult.message);
			}

		} else {
			ToastUtil.showError(fragment.getActivity(), fwResult.message.toString());
		}
		showStored();
	}

	private void showStored() {
		// Runs after every answer and on a network failure, so stored messages still show; the current
		// list size is passed as the query offset.
		List<MessageVO> messages_tmp = fragment.messageDao.getMessagesDescending(fragment.userId, fragment.messages.size());
		// Inserting at index 0 puts the newly read batch above the messages already in the list.
		fragment.messages.addAll(0,messages_tmp);
		fragment.messageDao.closeDb();
		
		fragment.messageAdapter.notifyDataSetChanged();
	}

}
