/*
 * Handles the reply to removing a user from a circle.
 */
package com.calsania.quanzi.android.activity.circle;

import android.app.Dialog;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class CircleUserRemoveCallback extends BaseCallback{
	
	final CircleUserManageActivity activity;
	private final Dialog dialog;
	
	CircleUserRemoveCallback(CircleUserManageActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected void onFailure(String msg) {
		// The dialog is closed first in each outcome, and the isShowing check skips a dialog that
		// is already gone.
		if(dialog.isShowing()) dialog.dismiss();
		ToastUtil.showToast(activity, msg);
	}
	
	@Override
	protected void onSuccess(String responseString, ApiResult<Object> result) {
		if(dialog.isShowing()) dialog.dismiss();
		// Success shows a toast and closes the member screen. A refusal shows the server message
		// and keeps the screen open.
		if(result.state){
			ToastUtil.showToast(activity, "移除成功");
			activity.finish();
		}else{
			ToastUtil.showToast(activity, result.message.toString());
		}
	}
}
