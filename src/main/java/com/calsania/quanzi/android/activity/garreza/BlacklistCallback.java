/*
 * Handles the server's reply to a blacklist request from GarreZaDetailActivity: it shows a toast
 * and records success in the activity's blacklisted flag.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class BlacklistCallback extends BaseCallback {
	
	final GarreZaDetailActivity activity;
	
	BlacklistCallback(GarreZaDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onFailure(String message) {
		ToastUtil.showToast(activity, message);
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> result) {
		if(result.state){
			ToastUtil.showToast(activity, "拉黑成功");
			// Only a reply with state true sets the flag, so a rejected reply leaves it unchanged.
			activity.blacklisted = true;
		}else{
			ToastUtil.showToast(activity, result.message.toString());
		}
	}

}
