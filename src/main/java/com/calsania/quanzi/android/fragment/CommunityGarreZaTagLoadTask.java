/*
 * Loads the tag strip for CommunityGarreZaFragment: a true state parses GarreZaTagVO items into
 * tagList and asks the fragment to render them, while a false state or a failed request hides
 * tagScrollView.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

import org.apache.http.NameValuePair;

class CommunityGarreZaTagLoadTask extends ApiTask {
	final CommunityGarreZaFragment fragment;

	CommunityGarreZaTagLoadTask(CommunityGarreZaFragment fragment, Context context, String requestPath, List<NameValuePair> params) {
		super(context, requestPath, params);
		this.fragment = fragment;
	}
	@Override
	protected void onFailure(String result) {
		// super.onFailure is not called; hiding the strip is the only reaction.
		fragment.tagScrollView.setVisibility(View.GONE);
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(String result, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaTagVO>> exactResult = gson.fromJson(result, new CommunityGarreZaTagType(this).getType());
			// Inserted at index 0, ahead of any tags already held, before renderTags runs.
			fragment.tagList.addAll(0, exactResult.message);
			fragment.renderTags();
		} else {
			fragment.tagScrollView.setVisibility(View.GONE);
		}
	}
}
