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
        // A network failure shows the empty view, not the error view used for refused requests.
        fragment.showEmpty();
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
			// a server failure is reported as a toast; any other message shows the error view
			if ("服务器异常,请稍后重试".equals(result.message.toString())) {
                // Only this exact server message is shown as a toast with the empty view; any
                // other refusal shows the error view.
                ToastUtil.showMessage(context,result.message.toString());
                fragment.showEmpty();
			} else {
                fragment.showError();
			}
		}
        // The spinner stops on every response path.
        fragment.listView.onRefreshComplete();
	}
}
