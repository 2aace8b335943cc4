/*
 * Requests album entries, appends them to the fragment's cirSaids list and redraws the adapter. A
 * refused result with a server message shows it as an error. Network failure, success and refusal
 * all finish by ending the scroll view's refresh, so the pull indicator is released in every case.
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

class OtherAblumLoadTask extends ApiTask {

	final OtherAblumFragment fragment;

	OtherAblumLoadTask(OtherAblumFragment fragment, Context context, String url,
			List<NameValuePair> params) {
		super(context, url, params);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String result) {
		// The base failure handling runs first, then the pull indicator is released.
		super.onFailure(result);
		fragment.scrollView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String result, ApiResult<Object> fwResult) {
		if (fwResult.state) {
			Gson gson = new Gson();
			// Reparse with the list type so message becomes a List of GarreZaVO.
			fwResult = gson.fromJson(result, new OtherAblumTypeToken(this)
					.getType());
			// The entries are appended to those already present, so each pull adds a further batch
			// below the earlier ones.
			fragment.cirSaids.addAll((Collection<? extends GarreZaVO>) fwResult.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			// Shows the server message on failure when one is present.
			if (fwResult.message != null) {
				ToastUtil.showError(fragment.getActivity(), fwResult.message.toString());
			}
		}

		fragment.scrollView.onRefreshComplete();
	}
}
