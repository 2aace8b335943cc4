/*
 * Takes the reply to a request for a further album page. Unlike the initial load it never changes
 * which screen the fragment shows: success only grows the grid, and both a false state and a
 * failed request leave the list as it was before stopping the spinner.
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

/**
 * Appends an older page to garreZaList. On failure it shows the server message as a notice.
 */
class CommunityAlbumLoadMoreTask extends ApiTask {
	final CommunityAblumFragment fragment;

	CommunityAlbumLoadMoreTask(CommunityAblumFragment fragment, Context context, String requestPath, List<NameValuePair> params) {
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
			// Parsed a second time with the typed token because apiResult's message is only an
			// Object.
			ApiResult<List<GarreZaVO>> exactResult = gson.fromJson(result, new CommunityAlbumLoadMoreType(this).getType());
			fragment.garreZaList.addAll(exactResult.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showNotice(context, apiResult.message.toString());
		}
		fragment.listView.onRefreshComplete();
	}
}
