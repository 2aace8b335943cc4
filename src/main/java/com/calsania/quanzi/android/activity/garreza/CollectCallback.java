/*
 * Handles the server's reply to a collect request from GarreZaDetailActivity: failed requests and
 * rejected replies become toasts, and an accepted reply sets collected.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class CollectCallback extends BaseCallback {

	final GarreZaDetailActivity activity;
	
	CollectCallback(GarreZaDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onFailure(String message) {
		ToastUtil.showToast(activity, message);
		
	}

	@Override
	protected void onSuccess(String response,
			ApiResult<Object> result) {
		if(result.state){
			ToastUtil.showToast(activity, "收藏成功");
			// Only state true reaches here, so a rejected reply keeps the earlier value.
			activity.collected = true;
		}else{
			ToastUtil.showToast(activity, result.message.toString());
		}
	}
}
