// Stand-in for ShareSDK's WeChat Moments platform.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
	public WechatMoments(Context context) {
		super(context);
	}
}
