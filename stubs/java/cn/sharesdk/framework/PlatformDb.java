// Stand-in for ShareSDK's PlatformDb: the stored authorization of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
	private final boolean valid;

	PlatformDb(boolean valid) {
		this.valid = valid;
	}

	/**
	 * Gives a fixed local id, not one stored from a real sign-in.
	 */
	public String getUserId() {
		return valid ? Platform.userId() : null;
	}
}
