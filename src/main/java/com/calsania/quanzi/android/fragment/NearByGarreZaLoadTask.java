package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

/**
 * First load of the nearby posts list; also switches between list, empty and error views.
 */
class NearByGarreZaLoadTask extends ApiTask {
	final NearByGarreZaFragment fragment;

	NearByGarreZaLoadTask(NearByGarreZaFragment f, Context context,
			String url, List params) {
		super(context, url, params);
		fragment = f;
	}

	@Override
	protected void onFailure(String data) {
		// A transport failure shows the error view with its retry.
		super.onFailure(data);
		fragment.listView.onRefreshComplete();
		fragment.showError();

	}

	@Override
	protected void onSuccess(String data, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaVO>> vo = gson.fromJson(data,
					new NearByGarreZaResponseType(this).getType());
			// The list is not cleared first, so running this load twice would duplicate items.
			fragment.cirSaids.addAll(vo.message);
			fragment.adapter.notifyDataSetChanged();
			fragment.showList();
		} else {
			// a server failure is shown with the error view; any other refusal (no posts) shows the empty view
			if ("服务器异常,请稍后重试".equals(result.message.toString())) {
				ToastUtil.showText(context, result.message.toString());
				fragment.showError();
			} else
				fragment.showEmpty();
		}
		fragment.listView.onRefreshComplete();
	}
}
