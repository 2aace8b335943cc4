/*
 * Applies the result of a request for more circle entries. A true state inserts the parsed
 * GarreZaVO list at the front of saids and redraws, and a false state shows the server message.
 * Unlike the album load, it never calls showList, and each path ends the grid refresh.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class CircleSaidPrependCallback extends ApiTask {

	final CirAblumFragment	fragment;

	CircleSaidPrependCallback(CirAblumFragment fragment, Context context, String url, List params) {
		super(context, url, params);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String response) {
		super.onFailure(response);
		fragment.gridView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			apiResult = gson.fromJson(response, new CircleSaidPrependTypeToken(this).getType());
			// Index 0 puts the new entries before the ones already shown.
			fragment.saids.addAll(0, (List<GarreZaVO>) apiResult.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showTip(context, apiResult.message.toString());
		}
		fragment.gridView.onRefreshComplete();
	}
}
