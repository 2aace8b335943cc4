// Stand-in for the SMSSDK verification server: a random 4-digit code per phone, "sent" to the log,
// checked on submit; events reach the handlers off the UI thread. Tests read a code with lastCode(phone).
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
	public static final int RESULT_COMPLETE = -1, RESULT_ERROR = 0;
	public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1, EVENT_GET_VERIFICATION_CODE = 2, EVENT_SUBMIT_VERIFICATION_CODE = 3;
	private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private static final Random random = new Random();

	/**
	 * Does nothing, where SMSSDK registers the app key and secret.
	 */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static void registerEventHandler(EventHandler h) {
		handlers.add(h);
	}

	public static void unregisterEventHandler(EventHandler h) {
		handlers.remove(h);
	}

	public static String[] getCountry(String id) {
		// Gives the same entry for every id, unlike SMSSDK's country lookup.
		return new String[] { "中国", "86", "40" };
	}

	public static String lastCode(String phone) {
		return codes.get(phone);
	}

	public static void getSupportedCountries() {
		HashMap<String, Object> china = new HashMap<String, Object>();
		china.put("zone", "86");
		china.put("rule", "^1[3-9]\\d{9}$");
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		list.add(china);
		post(EVENT_GET_SUPPORTED_COUNTRIES, RESULT_COMPLETE, list);
	}

	public static void getVerificationCode(String zone, String phone) {
		// No SMS goes out; the code is only logged, where SMSSDK has its server text it.
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(phone, code);
		String sms = "SMS to +" + zone + " " + phone + ": 您的验证码：" + code;
		Log.i("SMSSDK", sms);
		System.out.println(sms);
		post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
	}

	public static void submitVerificationCode(String zone, String phone, String code) {
		if (code != null && code.equals(codes.get(phone))) {
			post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
		} else {
			post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
		}
	}

	private static void post(final int event, final int result, final Object data) {
		new Thread(() -> {
			for (EventHandler h : handlers) h.afterEvent(event, result, data);
		}).start();
	}
}
