package com.calsania.quanzi.android.activity.garreza;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * Result of the praise toggle. Success updates the count; an "illegal operation" reply rolls back
 * the icon and the praised flag.
 */
class IllegalOperationCallback extends BaseCallback {

	final GarreZaDetailActivity activity;
	
	IllegalOperationCallback(GarreZaDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onFailure(String message) {
		ToastUtil.showToast(activity, message);
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> result) {
		if (result.state) {
			activity.updatePraiseCount();
		}
		else if ("非法操作".equals(result.message.toString())) {
			// The icon is set to the opposite of the current praised value, then praised is
			// flipped, which reverts the optimistic toggle.
			if(!activity.praised) {
				activity.praiseButton.setImageResource(R.drawable.set_fabulous);
			}
			else {
				activity.praiseButton.setImageResource(R.drawable.set_fabulous_on);
			}
			activity.praised = !activity.praised;
		}
		else {
			ToastUtil.showToast(activity, result.message.toString());
		}
	}
	
}
