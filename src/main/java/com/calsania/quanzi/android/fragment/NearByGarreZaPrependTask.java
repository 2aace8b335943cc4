/*
 * Handles a pull-down request for newer nearby posts in the list view. A successful reply is
 * parsed as GarreZaVO items and inserted at the front of cirSaids, the list that the append and
 * initial load tasks also fill.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class NearByGarreZaPrependTask extends ApiTask {
	final NearByGarreZaFragment fragment;

	NearByGarreZaPrependTask(NearByGarreZaFragment f, Context context,
			String url, List params) {
		super(context, url, params);
		fragment = f;
	}

	@Override
	protected void onFailure(String data) {
		super.onFailure(data);
		fragment.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String data, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaVO>> vo = gson.fromJson(data,
					new NearByGarreZaPrependResponseType(this).getType());
			// newer items go to the front of the list
			fragment.cirSaids.addAll(0, vo.message);
			// With cirSaids as [x, y] and a reply of [v, w], the list becomes [v, w, x, y] before
			// the adapter redraws.
			fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showText(context, result.message.toString());
		}
		fragment.listView.onRefreshComplete();
	}
}
