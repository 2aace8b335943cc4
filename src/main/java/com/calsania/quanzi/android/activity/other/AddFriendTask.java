/*
 * Handles the server's reply to a follow request sent by addFriend. A toast is shown in every
 * case, and a true state also switches the icon to the followed image and marks the loaded detail
 * as a friend.
 */
package com.calsania.quanzi.android.activity.other;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class AddFriendTask extends BaseCallback {

	final OtherHomePageActivity activity;

	AddFriendTask(OtherHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onFailure(String message) {
		ToastUtil.showMessage(activity, message);
	}

	@Override
	protected void onSuccess(String json, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			ToastUtil.showMessage(activity, "关注成功");
			activity.addFriendIcon.setImageResource(R.drawable.bg_btn_yetfocus);// 已关注
			// With isFriend set, later addFriend calls skip the request, so a second tap sends
			// nothing.
			activity.userDetail.isFriend = true;
		} else {
			ToastUtil.showMessage(activity, apiResult.message.toString());
		}
	}
}
