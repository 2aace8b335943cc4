package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

/**
 * Loads the first page of received packets; refresh decides whether a failed request shows the empty
 * view.
 */
class ReceivedPacketsRefreshCallback extends ApiTask {

	private final boolean				refresh;

	final ReciveRedPacketFragment	fragment;

	ReceivedPacketsRefreshCallback(ReciveRedPacketFragment fragment, Context context, String url,
			List params, boolean refresh) {
		super(context, url, params);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected void onFailure(String response) {
		// Called by ApiTask on a network failure; when refresh is true, the error view is shown.
		super.onFailure(response);
		fragment.redPacketList.onRefreshComplete();
		if (refresh) {
			fragment.showError();
		}
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			// Re-parse the raw response with a typed token, because the first parse left message
			// as a generic Object.
			apiResult = gson.fromJson(response,
					new ReceivedPacketListTypeToken(this).getType());
			// Clear before adding so a first-page reload replaces rather than duplicates items.
			fragment.redPackets.clear();
			fragment.redPackets.addAll((List<RedPacketDetailVO>) apiResult.message);
			if (fragment.redPackets.isEmpty())
				fragment.showEmpty();
			else
				fragment.showList();
			fragment.redPacketAdapter.notifyDataSetChanged();
		} else {
			fragment.showEmpty();
		}
		fragment.redPacketList.onRefreshComplete();
	}
}
