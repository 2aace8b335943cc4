/*
 * Applies a further page of sent packets. A true state appends the parsed RedPacketVO list and
 * redraws, and a false state toasts the server message. Success, a false state and a failure all
 * end the list refresh.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.RedPacketVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class SentPacketsMoreCallback extends ApiTask {

	final SendRedPacketFragment	fragment;

	SentPacketsMoreCallback(SendRedPacketFragment fragment, Context context, String url, List params) {
		super(context, url, params);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String response) {
		super.onFailure(response);
		fragment.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			// The first parse left message untyped, so the raw JSON is parsed again into a typed
			// list.
			apiResult = gson.fromJson(response, new SentPacketsMoreTypeToken(this).getType());
			fragment.redPackets.addAll((List<RedPacketVO>) apiResult.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, apiResult.message.toString());
		}
		fragment.listView.onRefreshComplete();
	}
}
