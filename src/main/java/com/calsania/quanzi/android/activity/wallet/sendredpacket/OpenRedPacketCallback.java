/*
 * Handles the server reply to opening a red packet from ReciveRedPacketDetailActivity. It reads
 * activity.detail, so the detail request must have filled that field first. On success it shows
 * the credited amount, reveals the hint and status views and swaps the open image for the sender's
 * avatar; otherwise it shows the server's message.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.MoneyFormat;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.http.BaseCallback;

class OpenRedPacketCallback extends BaseCallback {

	final ReciveRedPacketDetailActivity activity;

	OpenRedPacketCallback(ReciveRedPacketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onFailure(String str) {
		ToastUtil.show(activity, str);
	}

	@Override
	protected void onSuccess(String str, ApiResult<Object> result) {
		if (result.state) {
			ToastUtil.show(activity, "\u6253\u5f00\u6210\u529f," + MoneyFormat.formatYuan(activity.detail.money) + "\u5df2\u8fdb\u5165\u60a8\u7684\u8d26\u6237");
			activity.hintView.setVisibility(View.VISIBLE);
			activity.statusView.setVisibility(View.VISIBLE);
			// Marks the result as changed for the activity and sets status 1, the same state
			// RedPacketDetailCallback treats as already opened.
			activity.resultChanged = true;
			activity.detail.status = 1;
			// Clearing the listener stops further taps from calling splitRedPacket again.
			activity.avatarView.setOnClickListener(null);
			ImageLoader.loadImage(ApiTask.BASE_URL + "/uploads/headImages/" + activity.detail.headImg, activity.avatarView);
		} else {
			ToastUtil.show(activity, result.message.toString());
		}
	}

}
