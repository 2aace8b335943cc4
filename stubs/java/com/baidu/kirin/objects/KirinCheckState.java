// Stand-in for Baidu Kirin's update check result.
package com.baidu.kirin.objects;

public enum KirinCheckState {
	NEWER_VERSION_FOUND, ALREADY_UP_TO_DATE, ERROR_CHECK_VERSION
}
