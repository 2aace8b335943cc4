// Stand-in for the SMSSDK framework's resource helper (dp to pixel conversion).
package cn.smssdk.framework.utils;

import android.content.Context;

public class R {
	public static int dipToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
