/*
 * Loads posts for GarreZaByTagActivity and, when the server state is true, parses them as
 * ApiResult<List<GarreZaVO>> and appends them to dataList. A false state shows the server message
 * as a toast.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class GarreZaByTagLoadTask extends ApiTask {
	final GarreZaByTagActivity activity;

	GarreZaByTagLoadTask(GarreZaByTagActivity activity, Context context,
			String url, List params) {
		super(context, url, params);
		this.activity = activity;
	}

	@Override
	protected void onFailure(String error) {
		super.onFailure(error);

		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();

			ApiResult<List<GarreZaVO>> rs = gson.fromJson(response,
					new GarreZaByTagTypeToken(this).getType());

			// Appends, unlike the circle task, so new rows land below those already shown.
			activity.dataList.addAll(rs.message);
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(activity, result.message.toString());
		}

		activity.listView.onRefreshComplete();
	}
}
