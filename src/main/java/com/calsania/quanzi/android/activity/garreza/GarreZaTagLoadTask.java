/*
 * Fetches the tag list for GarreZaTagActivity. On a true server state it parses the tags, puts
 * them ahead of any already held and refreshes tagAdapter; a failed request or a false state
 * closes the activity.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

class GarreZaTagLoadTask extends ApiTask {
	final GarreZaTagActivity activity;

	GarreZaTagLoadTask(GarreZaTagActivity activity, Context context,
			String url, List params) {
		super(context, url, params);
		this.activity = activity;
	}

	@Override
	protected void onFailure(String error) {
		super.onFailure(error);

		activity.finish();
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();

			ApiResult<List<GarreZaTagVO>> rs = gson.fromJson(response,
					new GarreZaTagListTypeToken(this).getType());

			// Index 0 inserts the fetched tags before the existing ones, keeping server order
			// among them.
			activity.tags.addAll(0, rs.message);
			activity.tagAdapter.notifyDataSetChanged();
		} else {
			activity.finish();
		}

	}
}
