/*
 * First-page request for GarreZaByTagFromCircleActivity that fills dataList and then picks which
 * view the activity shows.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

/**
 * Loads the first page for the tag list and switches the activity between list, empty and error
 * views.
 */
class GarreZaByCircleReloadTask extends ApiTask {
	final GarreZaByTagFromCircleActivity activity;
	GarreZaByCircleReloadTask(GarreZaByTagFromCircleActivity activity, Context context, String requestURL, List parameters) {
		super(context, requestURL, parameters);
		this.activity = activity;
	}
	
	@Override
	protected void onFailure(String info) {
		super.onFailure(info);
		// A transport failure shows the error view, not the empty one, before the spinner stops.
		this.activity.showError();
		this.activity.listView.onRefreshComplete();
	}
	
	@Override
	protected void onSuccess(String result ,ApiResult<Object> theresult) {
		// A failed state ("没有更多了") or an empty page shows the empty view.
		if (theresult.state) {
			Gson gson = new Gson();
			// The typed token parses the raw JSON again, since theresult holds the message as
			// Object.
			ApiResult<List<GarreZaVO>> list = gson.fromJson(result, (new GarreZaByCircleReloadTypeToken(this)).getType());
			this.activity.dataList.addAll(list.message);
			this.activity.adapter.notifyDataSetChanged();
			// The check comes after adding, so the view reflects the whole list: a reply with no
			// posts and an empty list shows the empty view.
			if (this.activity.dataList.isEmpty()) this.activity.showEmpty(); else this.activity.showList();
		}else{
			this.activity.showEmpty();
		}
		this.activity.listView.onRefreshComplete();
	}
}
