// Stand-in for the Easemob chat SDK's PathUtil: the app's folders for chat pictures and voice files.
package com.easemob.util;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public class PathUtil {
	private static final PathUtil INSTANCE = new PathUtil();

	public static PathUtil getInstance() {
		return INSTANCE;
	}

	private File dir(String name) {
		Context c = ActivityThread.currentApplication();
		File base = c.getExternalFilesDir(null);
		return new File(base != null ? base : c.getFilesDir(), name);
	}

	public File getImagePath() {
		return dir("image");
	}

	public File getVoicePath() {
		return dir("voice");
	}
}
