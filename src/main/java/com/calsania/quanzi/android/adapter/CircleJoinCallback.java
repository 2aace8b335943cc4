package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.content.Intent;

import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * Joins a circle from a circle list, as the circle screen's JoinCircleTask does.
 */
class CircleJoinCallback extends BaseCallback {
	private final Context context;
	private final CircleVO circle;

	CircleJoinCallback(Context context, CircleVO circle) {
		this.context = context;
		this.circle = circle;
	}

	@Override
	protected void onFailure(String reason) {
		ToastUtil.showToast(context, reason);
	}

	@Override
	protected void onSuccess(String content, ApiResult<Object> result) {
		if (result.state) {
			ToastUtil.showToast(context, "加入成功");
			circle.isFocus = true;
			context.sendBroadcast(new Intent("com.calsania.quanzi.android.circlechange"));
			if ("社区".equals(circle.classes))
				context.sendBroadcast(new Intent("com.calsania.quanzi.action_community_update"));
		} else {
			ToastUtil.showToast(context, result.message.toString());
		}
	}
}
