/*
 * Handles the reply to the friend list request for SendRedPacket. Both outcomes close the loading
 * dialog if it is showing and end the pull-to-refresh state. On success the list is parsed with
 * FriendListTypeToken and replaces packet.friends, and the adapter is then told to redraw.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.Collection;
import java.util.List;

class SentPacketListCallback extends ApiTask {

	final SendRedPacket packet;

	SentPacketListCallback(SendRedPacket packet, Context context, String s, List list) {
		super(context, s, list);
		this.packet = packet;
	}

	@Override
	protected void onFailure(String str) {
		// A dialog that is null or already dismissed is skipped.
		if (null != packet.loadingDialog && packet.loadingDialog.isShowing()) {
			packet.loadingDialog.dismiss();
		}
		packet.listView.onRefreshComplete();
		super.onFailure(str);
	}

	@Override
	protected void onSuccess(String str, ApiResult<Object> result) {
		if (null != packet.loadingDialog && packet.loadingDialog.isShowing()) {
			packet.loadingDialog.dismiss();
		}
		if (result.state) {
			Gson gson = new Gson();
			ApiResult apiResult = (ApiResult) gson.fromJson(str,
					new FriendListTypeToken(this).getType());
			// Clearing before adding replaces the list, so repeated refreshes never stack
			// duplicate entries.
			packet.friends.clear();
			packet.friends.addAll((Collection) apiResult.message);
			packet.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(context, result.message.toString());
		}
		// Runs for both outcomes so the refresh indicator is always stopped.
		packet.listView.onRefreshComplete();
	}
}
