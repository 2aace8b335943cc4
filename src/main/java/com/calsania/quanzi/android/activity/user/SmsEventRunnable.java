/*
 * Runs on RegisterPage1Activity's UI thread for each SMSSDK event handed over by SmsEventHandler.
 * It first closes the loading dialog. On success it loads zone rules from the supported-country
 * list, or moves on to page 2 once a code was sent; other successful events change nothing. On
 * failure, data is treated as a Throwable whose message may hold JSON with a detail field.
 */
package com.calsania.quanzi.android.activity.user;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * 发送验证码事件回调
 */
class SmsEventRunnable implements Runnable {

	final SmsEventHandler handler;
	private final int result;
	private final int event;
	private final Object data;

	SmsEventRunnable(SmsEventHandler handler, int result, int event, Object data) {
		this.handler = handler;
		this.result = result;
		this.event = event;
		this.data = data;
	}

	@Override
	public void run() {
		if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
			handler.activity.loadingDialog.dismiss();
		}
		if (result == SMSSDK.RESULT_COMPLETE) {
			if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
				// 国家列表返回成功，调用国码加载逻辑。
				handler.activity.loadZoneRules((ArrayList) data);
			} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
				// 验证码发送成功
				handler.activity.goToRegisterPage2();
			}
		} else {
			((Throwable) data).printStackTrace();
			String msg = ((Throwable) data).getMessage();
			// 失败时优先显示错误信息中的详细描述
			try {
				// A non-JSON message or an empty detail falls through to the generic retry toast.
				JSONObject json = new JSONObject(msg);
				String errorText = json.optString("detail");
				if (!TextUtils.isEmpty(errorText)) {
					ToastUtil.showToast(handler.activity.getApplicationContext(), errorText);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ToastUtil.showToastResource(handler.activity.getApplicationContext(), R.string.register_fail_try_again);
		}
	}
}
