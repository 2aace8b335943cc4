/*
 * Static helpers for chat and device state: a one-line preview string for a chat message, plus
 * checks for mounted external storage and an available network.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.calsania.quanzi.android.R;

public class ChatMessageUtil {

	static String getStringRes(Context context, int fid) {
		return context.getResources().getString(fid);
	}

	public static String getMessageText(EMMessage eMMessage, Context context) {
		String ret = "";

		// Text messages yield their body text, and image and voice messages yield localized
		// resource labels. Any other type logs to stderr and returns an empty string.
		switch (eMMessage.getType()) {
		case TXT:
			ret = ((TextMessageBody) eMMessage.getBody()).getMessage();
			break;
		case IMAGE:
			ret = getStringRes(context, R.string.picture);
			break;
		case VOICE:
			ret = getStringRes(context, R.string.voice);
			break;
		default:
			System.err.println("error, unknow type");
			return "";
		}

		return ret;
	}
	
	public static boolean isSdCardMounted() {
		// Only the fully mounted state counts, so a read-only mount returns false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
	
	public static boolean isNetworkAvailable(Context context) {  
        if (context != null) {  
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo info = manager.getActiveNetworkInfo();  
            // No active network gives null, which is reported as unavailable, as is a null
            // context.
            if (info != null) {  
                return info.isAvailable();  
            }  
        }  
        return false;  
    }

}
