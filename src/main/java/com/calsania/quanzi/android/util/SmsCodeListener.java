/*
 * Callback that SMSReceiver calls with each four-character code it extracts.
 */
package com.calsania.quanzi.android.util;

public interface SmsCodeListener {
	public void onCodeReceived(String code);
}
