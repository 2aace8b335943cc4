package com.calsania.quanzi.android.activity.garreza;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * Result of the praise toggle. Success updates the count; an "illegal operation" reply flips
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
			// The server's state differs from ours: flip praised and redraw the icon from it.
			activity.praised = !activity.praised;
			activity.praiseButton.setImageResource(activity.praised ? R.drawable.praised_state : R.drawable.praise_state);
		}
		else {
			ToastUtil.showToast(activity, result.message.toString());
		}
	}
	
}
