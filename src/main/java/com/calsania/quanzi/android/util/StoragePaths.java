/*
 * Built once at class load from the external storage directory; nothing here creates the folders.
 */
package com.calsania.quanzi.android.util;

import android.os.Environment;

/**
 * The app's folders on external storage; each ends with a separator, callers append file names.
 */
public class StoragePaths {
	public static final String rootPath = Environment.getExternalStorageDirectory() + "/quanzi/";
	public static final String downloadDir = rootPath + "download/";
	public static final String headImageDir = rootPath + "head/";
}
