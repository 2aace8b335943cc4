/*
 * Handles a pull-up load of more nearby album entries. A successful reply is parsed into GarreZaVO
 * items and added to the end of the fragment's cirSaids, and then the grid adapter is told to
 * redraw.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class NearByAlbumAppendTask extends ApiTask {
	final NearByAblumFragment fragment;

	NearByAlbumAppendTask(NearByAblumFragment f, Context context, String url,
			List params) {
		super(context, url, params);
		fragment = f;
	}

	@Override
	protected void onFailure(String data) {
		super.onFailure(data);
		fragment.gridView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String data, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaVO>> vo = gson.fromJson(data,
					new NearByAlbumAppendResponseType(this).getType());
			// This adds at the end, unlike the prepend task, which inserts the same kind of list
			// at index 0.
			fragment.cirSaids.addAll(vo.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, result.message.toString());
		}
		fragment.gridView.onRefreshComplete();
	}
}
