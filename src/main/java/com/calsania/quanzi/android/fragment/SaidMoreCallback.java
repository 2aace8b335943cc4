/*
 * Handles a page of older posts for the GarreZa fragment. A true state parses the content as a
 * GarreZaVO list and appends it to the end of saids. A false state shows the server text through
 * showMessage. A network failure only stops the refresh indicator, so the current list and view
 * stay as they are.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

class SaidMoreCallback extends ApiTask {
    final GarreZaFragment fragment;

	SaidMoreCallback(GarreZaFragment fragment, Context context, String action, List pairs) {
		super(context, action, pairs);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String error) {
		super.onFailure(error);
        fragment.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String content, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			Type type = new SaidMoreTypeToken(this).getType();
			ApiResult<List<GarreZaVO>> r = gson.fromJson(content, type);
            fragment.saids.addAll(r.message);
            fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showMessage(context, result.message.toString());
		}
        // Placed after both branches, so the pull-up indicator ends whatever the state.
        fragment.listView.onRefreshComplete();
	}
}
