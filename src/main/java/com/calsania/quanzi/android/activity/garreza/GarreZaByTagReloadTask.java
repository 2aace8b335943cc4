/*
 * Loads posts for GarreZaByTagActivity and switches its screen between list, empty and error
 * views. A failed request shows the error view, a false server state shows the empty view, and
 * success appends the posts before choosing.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

class GarreZaByTagReloadTask extends ApiTask {
	final GarreZaByTagActivity activity;

	GarreZaByTagReloadTask(GarreZaByTagActivity activity,
			Context context, String url, List params) {
		super(context, url, params);
		this.activity = activity;
	}

	@Override
	protected void onFailure(String error) {
		super.onFailure(error);
		
		activity.showError();
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();

			ApiResult<List<GarreZaVO>> rs = gson.fromJson(response,
					new GarreZaByTagReloadTypeToken(this).getType());

			activity.dataList.addAll(rs.message);
			activity.adapter.notifyDataSetChanged();
			
			// Judges the whole list after appending, so an empty response still shows the list if
			// dataList already held rows.
			if (activity.dataList.isEmpty()) activity.showEmpty(); else activity.showList();
		} else {
			activity.showEmpty();
		}

		activity.listView.onRefreshComplete();
	}
}
