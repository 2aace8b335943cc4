// Stand-in for ShareSDK's Platform: sign-in answers as one local account (system properties sharesdk.user.id and
// sharesdk.user.name), kept per platform in preferences; a share reports completion. Listeners hear on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
	public static final int SHARE_TEXT = 1, SHARE_IMAGE = 2, ACTION_USER_INFOR = 8, ACTION_SHARE = 9;
	private final SharedPreferences prefs;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		prefs = context.getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
	}

	static String userId() {
		return System.getProperty("sharesdk.user.id", "local-user");
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	public boolean isValid() {
		return prefs.getBoolean(getName(), false);
	}

	public void removeAccount() {
		prefs.edit().remove(getName()).apply();
	}

	public PlatformDb getDb() {
		return new PlatformDb(isValid());
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * The flag is ignored here; in ShareSDK, passing true turns off sign-in through the platform's
	 * own app.
	 */
	public void SSOSetting(boolean disableSso) {
	}

	/** Authorizes and answers with the local account's profile under the keys QQ and Weibo use. */
	public void showUser(String account) {
		// Nothing is shown and no network request is made, unlike ShareSDK; the reply is built at
		// once from local settings.
		prefs.edit().putBoolean(getName(), true).apply();
		HashMap<String, Object> res = new HashMap<String, Object>();
		String name = System.getProperty("sharesdk.user.name", "本机用户");
		res.put("nickname", name);
		res.put("name", name);
		complete(ACTION_USER_INFOR, res);
	}

	public void share(ShareParams params) {
		// Nothing is sent; completion is always reported.
		complete(ACTION_SHARE, new HashMap<String, Object>());
	}

	private void complete(int action, HashMap<String, Object> res) {
		PlatformActionListener l = listener;
		if (l != null)
			new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, action, res));
	}

	public static class ShareParams {
		public String title, text, titleUrl, imageUrl, site, siteUrl, comment;
		public int shareType;
		public Bitmap imageData;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setImageData(Bitmap imageData) {
			this.imageData = imageData;
		}
	}
}
