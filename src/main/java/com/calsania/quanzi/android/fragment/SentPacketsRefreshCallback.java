/*
 * Loads the first page of sent packets into the fragment. A true state replaces redPackets with
 * the parsed list and shows the list, or the empty view when the list came back empty. A false
 * state shows the empty view. Success, a false state and a failure all end the list refresh.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.RedPacketVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

class SentPacketsRefreshCallback extends ApiTask {

	private final boolean				refresh;

	final SendRedPacketFragment	fragment;

	SentPacketsRefreshCallback(SendRedPacketFragment fragment, Context context, String url,
			List params, boolean refresh) {
		super(context, url, params);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected void onFailure(String response) {
		super.onFailure(response);
		fragment.listView.onRefreshComplete();
		// When refresh is true, a failed request shows the error view.
		if (refresh) {
			fragment.showError();
		}
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			apiResult = gson.fromJson(response, new SentPacketListTypeToken(this).getType());
			// Clearing first makes a reload replace the previous pages instead of extending them.
			fragment.redPackets.clear();
			fragment.redPackets.addAll((List<RedPacketVO>) apiResult.message);
			// The check runs after the copy, so an empty list from the server shows the empty
			// view.
			if (fragment.redPackets.isEmpty())
				fragment.showEmpty();
			else
				fragment.showList();
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.showEmpty();
		}
		fragment.listView.onRefreshComplete();
	}
}
