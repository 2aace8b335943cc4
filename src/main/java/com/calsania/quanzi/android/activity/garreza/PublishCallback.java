/*
 * Handles the publish request's response for GarreZaPublishActivity. Either way it clears the
 * static published flag and broadcasts the garreza_published action. On a true state it saves the
 * located position, passes the server message to shareContent, clears the photo draft and pending
 * text, and shows success; otherwise it toasts the failure.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;

import com.calsania.quanzi.android.http.ApiCallback;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.util.BitmapLoader;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

class PublishCallback extends ApiCallback {
	final GarreZaPublishActivity activity;

	PublishCallback(GarreZaPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onFailure(String error) {
		GarreZaPublishActivity.published = false;
		activity.sendBroadcast(new Intent("com.calsania.quanzi.android.garreza_published"));
		ToastUtil.show(activity, "发表失败，" + error);
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> result) {
		GarreZaPublishActivity.published = false;
		activity.sendBroadcast(new Intent("com.calsania.quanzi.android.garreza_published"));
		if (result.state) {
			// The position is saved only when a location exists and the located flag is set.
			if (activity.location != null && activity.located) {
				UserSession userSession = new UserSession(activity);

				userSession.saveLocation(new double[] {
						activity.location.getLatitude(),
						activity.location.getLongitude() });
			}
			
			if(result.message != null) {
				activity.shareContent(result.message.toString());
			} else {
				activity.shareContent(null);
			}
			
			// These three are reset together because BitmapLoaderTask loops while loadCount
			// differs from pathCache.size(). With loadCount 3 and empty lists, it would read index
			// 3.
			BitmapLoader.bitmapCache.clear();
			BitmapLoader.pathCache.clear();
			BitmapLoader.loadCount = 0;
			GarreZaPublishActivity.pendingText = null;

			ToastUtil.show(activity, "发表成功");
		} else {
			ToastUtil.show(activity, "发表失败，" + result.message.toString());
		}
	}
}
