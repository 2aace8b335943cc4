/*
 * Keeps the signed-in user's profile and last location in a private SharedPreferences file named
 * user. All instances share it through a static field that the first constructed instance opens.
 * Writes use commit, so each save returns only after writing. logout2 wipes the file but keeps the
 * location, then signs out of the social and chat SDKs; showLoginDialog is a static helper that
 * shows a login prompt.
 */
package com.calsania.quanzi.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.chat.EMChatManager;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

public class UserSession {
	/**
	 * Opened once by the first constructor and reused by later instances, whatever context they
	 * pass.
	 */
	private static SharedPreferences prefs;
	private final String keyLatitude = "latitude";
	private final String keyLongitude = "longitude";
	private final String keyUserId = "userId";
	private final String keyNickName = "nickName";
	private final String keySignature = "signature";
	private final String keyHeadImgPath = "headImgPath";
	private final String keyGender = "gender";
	private final String keyMoods = "moods";
	private final String keyFocus = "focus";
	private final String keyEmotion = "emotion";
	private final String keyPhone = "phone";
	/**
	 * Kept for logout2, which needs it for UserIdStore and the SDK calls.
	 */
	private Context context;
	
	public UserSession(Context context) {
		this.context = context;
		if(prefs == null)
			prefs = this.context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}
	
	public static void showLoginDialog(final Context context) {
		// The yes button opens login via LoginClickListener and the no button cancels. The window
		// is centered, with its width set from DensityUtil.dipToPx(context, 220).
		final Dialog dialog = new Dialog(context, R.style.AlertDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.pub_dlg_login, null);
		Button btLogin = (Button) dialogView.findViewById(R.id.dlg_yes);
		Button btCancel = (Button) dialogView.findViewById(R.id.dlg_no);
		btLogin.setOnClickListener(new LoginClickListener(dialog, context));
		btCancel.setOnClickListener(new CancelClickListener(dialog));
		dialog.setContentView(dialogView);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DensityUtil.dipToPx(context, 220);
		// Pushes the modified width into the dialog before showing it.
		dialog.onWindowAttributesChanged(wl);
		dialog.show();
	}

	/**
	 * Null signature, moods, emotion, focus and phone are skipped, so earlier stored values for
	 * those keys survive. Id, nick name, gender and head image are always written; a null there
	 * removes the key.
	 */
	public boolean saveUserDetail(UserDetailVO user) {  
        SharedPreferences.Editor editor = prefs.edit();  
        editor.putString(keyUserId, user.id);  
        editor.putString(keyNickName, user.nickName);
        if (user.signature != null) {
        	editor.putString(keySignature, user.signature);
		}
        editor.putString(keyGender,user.gender);
        editor.putString(keyHeadImgPath,user.headImg);
        if (user.moods != null) {
        	// moods and focus are unboxed here, and the null checks guard that.
        	editor.putInt(keyMoods,user.moods);
		}
        if (user.emotion != null) {
        	editor.putString(keyEmotion,user.emotion);
		}
        if (user.focus != null) {
        	editor.putInt(keyFocus,user.focus);
		}
        if (user.phone != null)
        	editor.putString(keyPhone, user.phone);
        return editor.commit();
    }
	
	public boolean putString(String key, String value) {  
        SharedPreferences.Editor editor = prefs.edit();  
        editor.putString(key, value);  
        return editor.commit();
    }
	
	/**
	 * Generic access to the same file; returns null when the key is absent.
	 */
	public String getString(String key) {  
        return prefs.getString(key, null);
    }
	 
	public boolean saveLocation(double[] location) {
		boolean result = false;
		// Anything but a two-element array is ignored and false is returned; index 0 is latitude
		// and index 1 is longitude.
		if (location != null && location.length == 2) {
			SharedPreferences.Editor editor = prefs.edit();  
	        // Stored as text, so 31.25 becomes "31.25"; both overloads read back through
	        // getLocation as strings.
	        editor.putString(keyLatitude, String.valueOf(location[0]));  
	        editor.putString(keyLongitude, String.valueOf(location[1]));  
	        result = editor.commit();
		}
		return result;
	}  
	
	public boolean saveLocation(String[] location) {
		boolean result = false;
		if (location != null && location.length == 2) {
			SharedPreferences.Editor editor = prefs.edit();  
	        editor.putString(keyLatitude, location[0]);  
	        editor.putString(keyLongitude, location[1]);  
	        result = editor.commit();
		}
		return result;
	}  
	
	public String[] getLocation() {
		String[] location = null;
		if(prefs != null) {
			String latitude = prefs.getString(keyLatitude, null);
			String longitude = prefs.getString(keyLongitude, null);
			// Returns null unless both coordinates are stored.
			if(latitude != null && longitude != null) {
				location = new String[2];
				location[0] = latitude;
				location[1] = longitude;
			}
		}
		return location;
	}  
	
	public boolean isLoggedIn() {
		// Logged in means only that a user id is stored.
		String userId = prefs.getString(keyUserId, null);
		if(userId == null)
			return false;
		return true;
	}
	
	public boolean setHeadImgPath(String path) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyHeadImgPath, path);
		return editor.commit();  
	}
	
	public boolean setNickNameAndSignature(String nickName,String signature){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyNickName, nickName);
		editor.putString(keySignature, signature);
		return editor.commit();  
	}

	public String getUserId() {
		return prefs.getString(keyUserId, null);
	}
	
	public void setPhone(String phone) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyPhone, phone);
		editor.commit();
	}

	public void logout2() {  
		String[] location = getLocation();
        // The location is read before the wipe and written back after it. When none was stored,
        // getLocation gives null and saveLocation does nothing.
        prefs.edit().clear().commit();
        saveLocation(location);
        UserIdStore.saveUserId(context, "");
        //新浪微博
        ShareSDK.initSDK(context);
        // Sina Weibo, QQ and WeChat accounts that are still valid are removed, and the chat SDK
        // logout runs last.
        ShareSDK.removeCookieOnAuthorize(true);
        SinaWeibo sina=new SinaWeibo(context);
        if (sina.isValid()) {
			sina.removeAccount();
		}
        //qq
        QQ qq=new QQ(context);
        if (qq.isValid()) {
			qq.removeAccount();
		}
        Wechat wechat = new Wechat(context);
        if (wechat.isValid()) {
			wechat.removeAccount();
		}
        //环信注销
        EMChatManager.getInstance().logout(null);
    }
	
	public void setEmotion(String emotion) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyEmotion, emotion);
		editor.commit();
	}
	
	public String getHeadImgPath() {
		return prefs.getString(keyHeadImgPath, null);
	}
	
	
	public String getPhone() {
		return prefs.getString(keyPhone, null);
	}

	public UserDetailVO getUserDetail() {
		UserDetailVO user = new UserDetailVO();
		user.id = prefs.getString(keyUserId, null);
		user.nickName = prefs.getString(keyNickName, null);
		user.signature = prefs.getString(keySignature, null);
		user.gender = prefs.getString(keyGender, null);
		user.headImg = prefs.getString(keyHeadImgPath, null);
		// Absent values come back as null, except moods and focus, which default to 0, and
		// emotion, which defaults to an empty string.
		user.moods = prefs.getInt(keyMoods, 0);
		user.focus = prefs.getInt(keyFocus, 0);
		user.emotion = prefs.getString(keyEmotion, "");
		user.phone = prefs.getString(keyPhone, null);
		return user;
	}
	

}
