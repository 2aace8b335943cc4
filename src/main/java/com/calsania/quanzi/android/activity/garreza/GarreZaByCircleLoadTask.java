/*
 * Loads posts for GarreZaByTagFromCircleActivity and, when the server state is true, parses them
 * and puts them at the top of dataList. A false state shows the server message as a toast.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class GarreZaByCircleLoadTask extends ApiTask {
	final GarreZaByTagFromCircleActivity activity;

	GarreZaByCircleLoadTask(GarreZaByTagFromCircleActivity activity,
			Context context, String url, List params) {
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
					new GarreZaListTypeToken2(this).getType());

			// Prepends in server order: existing [c, d] plus [a, b] becomes [a, b, c, d].
			activity.dataList.addAll(0, rs.message);
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(activity, result.message.toString());
		}

		// Runs on both branches, so the pull indicator stops whatever the server answered.
		activity.listView.onRefreshComplete();
	}
}
