/*
 * Turns the reply to a collect request into a toast: a success text when state is true and no
 * message came back, nothing for a true state with a message, otherwise the server message or a
 * fixed failure text, and the error text on transport failure.
 */
package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class CollectAddTask extends BaseCallback {

	final GarreZaAdapter adapter;

	CollectAddTask(GarreZaAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void onFailure(String errorMsg) {
		ToastUtil.showText(adapter.context, errorMsg);
	}

	@Override
	protected void onSuccess(String url, ApiResult<Object> result) {
		if (result.state) {
			if (result.message == null) {
				ToastUtil.showText(adapter.context, "收藏成功");
			}
		} else {
			ToastUtil.showText(adapter.context, result.message != null ? result.message.toString() : "收藏失败");
		}
	}

}
