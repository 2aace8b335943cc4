/*
 * Receives SMS broadcasts and turns the pdus extra into SmsMessage objects. For each message, it
 * passes the first four characters after a full-width colon in the body to the registered
 * SmsCodeListener.
 */
package com.calsania.quanzi.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

public class SMSReceiver extends BroadcastReceiver {
	
	private SmsCodeListener listener = null;
	
	public void setListener(SmsCodeListener listener){
		this.listener = listener;
	}

	/**
	 * Reads the pdus extra as an array of byte arrays and builds one SmsMessage from each entry,
	 * in order.
	 */
	public final SmsMessage[] getMessagesFromIntent(Intent intent) {  
        Object[] messages = (Object[]) intent.getSerializableExtra("pdus");   
        
        // 将接收到的pdu格式的短信转换成SmsMessage  
        byte[][] pduObjs = new byte[messages.length][];  
        
        for (int i = 0; i < messages.length; i++) {  
	             pduObjs[i] = (byte[]) messages[i];  
        }  
        byte[][] pdus = new byte[pduObjs.length][];  
        int pduCount = pdus.length;  
        SmsMessage[] msgs = new SmsMessage[pduCount];  
        for (int i = 0; i < pduCount; i++) {  
	             pdus[i] = pduObjs[i];  
	             msgs[i] = SmsMessage.createFromPdu(pdus[i]);  
        }  
        return msgs;  
	}  

	@Override  
	public void onReceive(Context context, Intent intent) {   
		// Broadcasts with any other action are ignored.
		if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")){   
			SmsMessage[] mges = getMessagesFromIntent(intent);  
			// Each message in the broadcast is checked on its own, so the listener is called once
			// for every message that matches.
			for(SmsMessage sms : mges){  
				Log.i("SMS RECEIVER ==>> ", sms.getOriginatingAddress()+" : "+sms.getDisplayOriginatingAddress()+" : "+sms.getTimestampMillis());  
				String content = sms.getDisplayMessageBody();
				if( !TextUtils.isEmpty(content)) {
					try {
						// Splits on the full-width colon "：", not the ASCII one. A body such as
						// "code：5678xyz" yields "5678".
						String[] msg = content.split("：");
						// A body with no such colon, or fewer than four characters after it,
						// throws here; the empty catch below skips that message.
						String code = msg[1].substring(0, 4);
						if(listener != null) {
							listener.onCodeReceived(code);
						}
					} catch (Exception e) {
						
					}
				}
			}   
		}   
	}  

/**
 * 1.从SMS_RECEIVED的Intent对象中取出短信内容  
 * 2.将取出的pdu格式的短信转换成SmsMessage  
 * 3.从SmsMessage中取出短信、日期、发送号码等相关信息  
 *   
 */

}
