/*
 * Pull-up "more" request for GarreZaByTagFromCircleActivity, built on ApiTask. It parses the typed
 * page and works on the activity's dataList, adapter and listView.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

/**
 * Pull-up request for older posts of the tag list; the results are appended to the activity's list.
 */
class GarreZaByCircleMoreTask extends ApiTask {
	final GarreZaByTagFromCircleActivity activity;
	GarreZaByCircleMoreTask(GarreZaByTagFromCircleActivity activity, Context context, String requestURL, List parameters) {
		super(context, requestURL, parameters);
		this.activity = activity;
	}
	
	/**
	 * Ends the refresh spinner even when onSuccess is not reached.
	 */
	@Override
	protected void onFailure(String info) {
		// super runs first, then the spinner stops so the list can be pulled again.
		super.onFailure(info);
		this.activity.listView.onRefreshComplete();
	}
	
	@Override
	protected void onSuccess(String result ,ApiResult<Object> theresult) {
		// On failure the server message is shown as a toast and the list is left unchanged.
		if (theresult.state) {
			Gson gson = new Gson();
			// theresult carries the message only as Object, so the raw JSON is parsed again with
			// the typed token to get a list of GarreZaVO.
			ApiResult<List<GarreZaVO>> list = gson.fromJson(result, (new GarreZaByCircleMoreTypeToken(this)).getType());
			// Appends rather than replaces, so existing items stay and repeated refreshes can add
			// the same entries again.
			this.activity.dataList.addAll(list.message);
			this.activity.adapter.notifyDataSetChanged();

		}else{
			ToastUtil.showMessage(this.activity, theresult.message.toString());
		}
		// This runs after both branches, so the spinner stops whatever the state.
		this.activity.listView.onRefreshComplete();
	}
}
