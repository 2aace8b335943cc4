/*
 * Handles the server's reply to a follow request: failed requests and rejected replies become
 * toasts, and an accepted reply sets the activity's focused flag.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class FollowCallback extends BaseCallback {

	final GarreZaDetailActivity activity;
	
	FollowCallback(GarreZaDetailActivity activity){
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
			ToastUtil.showToast(activity, "关注成功！");
			// Only state true reaches here, so a rejected follow leaves focused as it was.
			activity.focused = true;
		}else{
			ToastUtil.showToast(activity, result.message.toString());
		}
	}

}
