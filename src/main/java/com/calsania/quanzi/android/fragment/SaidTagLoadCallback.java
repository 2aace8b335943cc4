/*
 * Fills the tag strip of the GarreZa fragment. A true state parses a GarreZaTagVO list, inserts it
 * at the front of tags and calls showTags. A false state or a network failure hides tagScrollView.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.lang.reflect.Type;
import java.util.List;

class SaidTagLoadCallback extends ApiTask {
    final GarreZaFragment fragment;

	SaidTagLoadCallback(GarreZaFragment fragment, Context context, String action, List pairs) {
		super(context, action, pairs);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String error) {
        // super.onFailure is not called here, and no refresh indicator is stopped; the strip is
        // simply hidden.
        fragment.tagScrollView.setVisibility(View.GONE);
	}

	@Override
	protected void onSuccess(String content, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			Type type = new SaidTagTypeToken(this).getType();
			ApiResult<List<GarreZaTagVO>> r = gson.fromJson(content, type);
            // Inserting at index 0 puts the new tags ahead of any already in tags, in their
            // received order.
            fragment.tags.addAll(0, r.message);
            fragment.showTags();
		} else {
            fragment.tagScrollView.setVisibility(View.GONE);
		}
	}
}
