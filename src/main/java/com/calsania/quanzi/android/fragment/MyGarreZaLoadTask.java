/*
 * Handles one page of the user's own posts. A successful reply is parsed again as
 * ApiResult<List<GarreZaVO>>, because the base task passes only an untyped result, and is then
 * appended to garreZaList.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class MyGarreZaLoadTask extends ApiTask {
	final MyGarreZaFragment fragment;

	MyGarreZaLoadTask(MyGarreZaFragment f, Context context, String url,
			List params) {
		super(context, url, params);
		fragment = f;
	}

	@Override
	protected void onFailure(String data) {
		super.onFailure(data);
		fragment.scrollView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String data, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaVO>> vo = gson.fromJson(data,
					new MyGarreZaResponseType(this).getType());
			// Items are only appended here, so each refresh adds a page after those already shown.
			fragment.garreZaList.addAll(vo.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, result.message.toString());
		}
		// This runs on both branches, so the refresh spinner stops.
		fragment.scrollView.onRefreshComplete();
	}
}
