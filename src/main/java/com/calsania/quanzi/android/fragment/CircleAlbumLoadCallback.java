/*
 * Applies the result of a circle album load to CirAblumFragment. A true state appends the parsed
 * entries to saids and redraws the grid. A false state shows the server message as a tip. Success,
 * a false state and a failure all show the list and end the grid refresh.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class CircleAlbumLoadCallback extends ApiTask {

	final CirAblumFragment	fragment;

	CircleAlbumLoadCallback(CirAblumFragment fragment, Context context, String url, List params) {
		super(context, url, params);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String response) {
		super.onFailure(response);
		fragment.gridView.onRefreshComplete();
		fragment.showList();
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			// The first parse left message untyped, so the raw response is parsed again into a
			// typed list.
			apiResult = gson.fromJson(response, new CircleSaidListTypeToken(this).getType());
			fragment.saids.addAll((List<GarreZaVO>) apiResult.message);
			fragment.adapter.notifyDataSetChanged();
			fragment.showList();
		}else{
			ToastUtil.showTip(context, apiResult.message.toString());
			fragment.showList();
		}
		fragment.gridView.onRefreshComplete();
	}
}
