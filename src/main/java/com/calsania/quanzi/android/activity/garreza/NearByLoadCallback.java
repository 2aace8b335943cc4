/*
 * First load of the nearby post list. A successful reply is parsed and appended to cirSaids, and
 * the list then replaces the loading view. A rejected reply or a failed request shows the error
 * view instead, with a message and a retry label chosen by the case.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class NearByLoadCallback extends ApiTask {

	final GarreZaNearByActivity activity;

	NearByLoadCallback(GarreZaNearByActivity activity, Context context,
			String url, List nvps) {
		super(context, url, nvps);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	protected void onSuccess(String response, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaVO>> r = (ApiResult<List<GarreZaVO>>) gson
					.fromJson(response, new NearByLoadTypeToken(this).getType());
			// Appends rather than inserting at the head, so the posts keep the server's order
			// after anything already in cirSaids.
			activity.cirSaids.addAll(r.message);
			activity.adapter.notifyDataSetChanged();
			activity.loadingView.setVisibility(View.GONE);
			activity.errorView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			ToastUtil.showNotice(activity, result.message.toString());
			// The server's no-more message is treated as an empty result; any other rejection is
			// reported as a network failure.
			if ("没有更多了".equals(result.message.toString())) {
				activity.emptyText.setText("暂无结果");
				activity.reloadText.setText("再试一次");
			} else {
				activity.emptyText.setText("加载失败,请检查网络!");
				activity.reloadText.setText("点击刷新");
			}
			activity.errorView.setVisibility(View.VISIBLE);
			activity.loadingView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFailure(String message) {
		// After the base class handles the failure, the same network-failure state as a rejected
		// reply is shown.
		super.onFailure(message);
		activity.reloadText.setText("点击刷新");
		activity.emptyText.setText("加载失败,请检查网络!");
		activity.errorView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
	}
}
