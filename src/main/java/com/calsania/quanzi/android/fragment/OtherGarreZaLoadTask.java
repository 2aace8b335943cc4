/*
 * Sends a paged request, parses a success into GarreZaVO items and redraws the adapter after
 * adding them. A refused result shows its message as an error. The refresh view's pull is
 * completed after a network failure and after any server answer.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import org.apache.http.NameValuePair;

import java.util.Collection;
import java.util.List;

/**
 * Loads a page of entries and appends it to the fragment's garreZaList.
 */
class OtherGarreZaLoadTask extends ApiTask {

	final OtherGarreZaFragment fragment;

	OtherGarreZaLoadTask(OtherGarreZaFragment fragment, Context context, String url, List<NameValuePair> params) {
		super(context, url, params);
		this.fragment = fragment;
	}
	
	@Override
	protected void onFailure(String result) {
		super.onFailure(result);
		fragment.refreshView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String result, ApiResult<Object> fwResult) {
		if (fwResult.state) {
			Gson gson = new Gson();
			// Reparse with the list type so message becomes a List of GarreZaVO.
			fwResult = gson.fromJson(result, new OtherGarreZaTypeToken(this).getType());
			// The items are added to the existing list, so earlier pages stay and each load
			// extends it.
			fragment.garreZaList.addAll((Collection<? extends GarreZaVO>) fwResult.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			// This branch converts message to text, so it expects a refused result to carry a
			// message.
			ToastUtil.showError(fragment.getActivity(), fwResult.message.toString());
		}
		
		fragment.refreshView.onRefreshComplete();
	}
}
