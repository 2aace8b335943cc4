/*
 * Applies the next page of received packets. A true state appends the parsed list to redPackets
 * and redraws, and a false state shows the server message as a toast. Success, a false state and a
 * failure all end the list refresh.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class ReceivedPacketsMoreCallback extends ApiTask {

	final ReciveRedPacketFragment	fragment;

	ReceivedPacketsMoreCallback(ReciveRedPacketFragment fragment, Context context, String url,
			List params) {
		super(context, url, params);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String response) {
		super.onFailure(response);
		fragment.redPacketList.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			// The list is parsed again with a typed token because the first parse left message
			// untyped.
			apiResult = gson.fromJson(response, new ReceivedPacketsMoreTypeToken(this).getType());
			fragment.redPackets.addAll((List<RedPacketDetailVO>) apiResult.message);
			fragment.redPacketAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, apiResult.message.toString());
		}
		fragment.redPacketList.onRefreshComplete();
	}

}
