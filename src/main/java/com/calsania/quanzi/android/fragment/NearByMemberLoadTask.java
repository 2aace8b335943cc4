/*
 * Loads nearby members. A successful reply is parsed as UserDetailVO items, appended to the
 * fragment's members, and followed by showList. A transport failure ends the refresh and shows the
 * error view.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class NearByMemberLoadTask extends ApiTask {
	final NearByMemberFragment fragment;

	NearByMemberLoadTask(NearByMemberFragment f, Context context, String url,
			List params) {
		super(context, url, params);
		fragment = f;
	}

	@Override
	protected void onFailure(String data) {
		super.onFailure(data);
		fragment.listView.onRefreshComplete();
		// Unlike the tasks that only stop the refresh, this one also switches to the error view on
		// a transport failure.
		fragment.showError();
	}

	@Override
	protected void onSuccess(String data, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<UserDetailVO>> vo = gson.fromJson(data,
					new UserDetailTypeToken(this).getType());
			fragment.members.addAll(vo.message);
			fragment.adapter.notifyDataSetChanged();
			fragment.showList();
		} else {
			// a server failure message is shown; any other failure shows the no-data view
			if ("服务器异常,请稍后重试".equals(result.message)) {
				ToastUtil.showMessage(context, result.message.toString());
				fragment.showError();
			} else {
				// Any refusal whose message differs from the server-error text ends up here and
				// shows the no-data view.
				fragment.showNoData();
			}
		}
		fragment.listView.onRefreshComplete();
	}
}
