/*
 * Handles newer posts pulled in from the top of the GarreZa list. A true state parses a GarreZaVO
 * list and inserts it ahead of the existing saids; a false state shows the server text. Failure
 * and a false state only stop the indicator and leave the list unchanged.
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

class SaidRefreshCallback extends ApiTask {
    final GarreZaFragment fragment;

	SaidRefreshCallback(GarreZaFragment fragment, Context context, String action, List pairs) {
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
			Type type = new SaidRefreshTypeToken(this).getType();
			ApiResult<List<GarreZaVO>> r = gson.fromJson(content, type);
            // Index 0 places the batch before the older posts and keeps the batch's own order:
            // saids [C, D] plus a result [A, B] becomes [A, B, C, D].
            fragment.saids.addAll(0, r.message);
            fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showMessage(context, result.message.toString());
		}
        fragment.listView.onRefreshComplete();
	}
}
