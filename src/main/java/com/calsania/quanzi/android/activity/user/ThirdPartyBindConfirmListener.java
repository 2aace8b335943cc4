/*
 * Confirm button of the phone-binding prompt. It dismisses the dialog and hands the user id and
 * the full login result to loadUserRelative.
 */
package com.calsania.quanzi.android.activity.user;

import android.view.View;

import com.calsania.quanzi.android.dialog.AlertDialogBuilder;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

class ThirdPartyBindConfirmListener implements View.OnClickListener {
	final ThirdPartyLoginCallback2 callback;
	private final ApiResult result;
	private final AlertDialogBuilder dialog;

	ThirdPartyBindConfirmListener(ThirdPartyLoginCallback2 callback, ApiResult result, AlertDialogBuilder dialog) {
		this.callback = callback;
		this.result = result;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// result is a raw ApiResult whose message must be a UserDetailVO. ThirdPartyLoginCallback2
		// passes in the parsed login result.
		callback.activity.loadUserRelative(((UserDetailVO) result.message).id, result);
	}
}
