/*
 * Writes bitmaps as JPEG files into photoDir and deletes them by file name.
 */
package com.calsania.quanzi.android.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The copies of picked photos, kept as "name.JPEG" in one cache folder.
 */
public class FileUtils {
	public static final String photoDir = StoragePaths.rootPath + "photo/";

	public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
		// The folder is created first so the first save works on a fresh install; the result of
		// mkdirs is not checked.
		new File(photoDir).mkdirs();
		try (FileOutputStream out = new FileOutputStream(photoDir + name + ".JPEG")) {
			// Uses quality 90, and try-with-resources closes the stream even if compress throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	public static void deleteFile(String fileName) {
		// Unlike saveBitmap, this takes the full file name including ".JPEG".
		new File(photoDir + fileName).delete();
	}
}
