/*
 * Request task that loads posts into the my-posts list, with a refresh flag choosing which layouts
 * to show. Success appends the parsed posts and reveals the list only when refresh is true. A
 * refused reply shows the empty layout when refresh is true and keeps the list otherwise. A failed
 * request shows listLayout when refresh is true and a toast otherwise. Both callbacks end the
 * list's refresh state.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

/**
 * @name ：MyGarreZaActivity
 * @Description : 我的圈说页面
 */

class MyGarreZaLoadTask extends ApiTask {

	private final MyGarreZaActivity activity;
	private final boolean refresh;

	MyGarreZaLoadTask(MyGarreZaActivity activity, Context context, String url,
			List params, boolean refresh) {
		super(context, url, params);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	protected void onFailure(String json) {
		super.onFailure(json);
		if (refresh) {
			activity.listLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.GONE);
		} else {
			ToastUtil.show(activity, "刷新失败");
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String json, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaVO>> apiResult = gson.fromJson(json,
					new MyGarreZaLoadTypeToken(this).getType());
			activity.cirSaids.addAll(apiResult.message);
			activity.adapter.notifyDataSetChanged();
			// With refresh false, success changes no visibility, so the layouts stay as they were
			// before the call.
			if (refresh) {
				activity.listLayout.setVisibility(View.GONE);
				activity.loadingLayout.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}
		} else {
			activity.listLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			if (refresh) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.listView.setVisibility(View.VISIBLE);
			}
		}
		activity.listView.onRefreshComplete();
	}
}
