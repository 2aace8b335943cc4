// Stand-in for Baidu Kirin's KirinConfig: the user's choices on an update prompt.
package com.baidu.kirin;

public class KirinConfig {
	public static final int LATER_UPDATE = 1;
}
