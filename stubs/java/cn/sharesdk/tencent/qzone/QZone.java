// Stand-in for ShareSDK's QQ Zone platform.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
	public QZone(Context context) {
		super(context);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
