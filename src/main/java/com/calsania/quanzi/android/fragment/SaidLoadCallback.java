package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Handles the first page of posts and picks between list, empty and error views.
 */
class SaidLoadCallback extends ApiTask {
    final GarreZaFragment fragment;

	SaidLoadCallback(GarreZaFragment fragment, Context context, String action, List pairs) {
		super(context, action, pairs);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String error) {
		super.onFailure(error);
        fragment.listView.onRefreshComplete();
        // A network failure shows the error view with its retry.
        fragment.showError();
	}

	@Override
	protected void onSuccess(String content, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			Type type =  new SaidLoadTypeToken(this).getType();
			ApiResult<List<GarreZaVO>> r = gson.fromJson(content, type);
            // Appended, so callers clear saids before a fresh load.
            fragment.saids.addAll(r.message);
            fragment.adapter.notifyDataSetChanged();
            fragment.showList();
		} else {
			// a server failure is reported as a toast with the error view; any other message (no posts) shows the empty view
			if ("服务器异常,请稍后重试".equals(result.message.toString())) {
                ToastUtil.showMessage(context,result.message.toString());
                fragment.showError();
			} else {
                fragment.showEmpty();
			}
		}
        // The spinner stops on every response path.
        fragment.listView.onRefreshComplete();
	}
}
