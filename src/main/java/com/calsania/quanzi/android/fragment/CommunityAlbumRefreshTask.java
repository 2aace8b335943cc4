/*
 * Takes the reply to a pull-down refresh of the album. On a true state the parsed GarreZaVO items
 * go ahead of those already in garreZaList; a false state only shows the server message as a
 * notice, and a failed request changes nothing but the spinner, which every path stops.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

class CommunityAlbumRefreshTask extends ApiTask {
	final CommunityAblumFragment fragment;

	CommunityAlbumRefreshTask(CommunityAblumFragment fragment, Context context, String requestPath, List<NameValuePair> params) {
		super(context, requestPath, params);
		this.fragment = fragment;
	}
	@Override
	protected void onFailure(String result) {
		super.onFailure(result);
		fragment.listView.onRefreshComplete();
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(String result, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaVO>> exactResult = gson.fromJson(result, new CommunityAlbumRefreshType(this).getType());
			// newer entries go to the front
			fragment.garreZaList.addAll(0, exactResult.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			// Calls toString on message, so a false state must carry a non-null message.
			ToastUtil.showNotice(context, apiResult.message.toString());
		}
		fragment.listView.onRefreshComplete();
	}
}
