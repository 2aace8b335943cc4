/*
 * Reports the result of an SMS code request on PackRedPacket. A complete result shows a sent
 * notice. Otherwise data is treated as a Throwable whose message is read as JSON to find a detail
 * text.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.text.TextUtils;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeErrorRunnable implements Runnable {

	private final int result;
	private final Object obj;
	final PackRedPacket packet;

	VerifyCodeErrorRunnable(PackRedPacket packet, int result, Object data) {
		this.packet = packet;
		this.result = result;
		obj = data;
	}

	@Override
	public void run() {
		if (result == SMSSDK.RESULT_COMPLETE) {
			ToastUtil.show(packet, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
		} else {
			((Throwable) obj).printStackTrace();
			Throwable throwable = (Throwable) obj;
			try {
				JSONObject object = new JSONObject(throwable.getMessage());
				// optString returns an empty string when detail is missing, which falls through to
				// the generic message.
				String des = object.optString("detail");
				if (!TextUtils.isEmpty(des)) {
					ToastUtil.show(packet, des);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached when the message is not valid JSON or has no detail text; it uses the
			// server_failure_message resource.
			ToastUtil.show(packet, packet.getString(R.string.server_failure_message));
		}
	}

}
