/*
 * Decodes an image file as a Bitmap downscaled by a power of two so neither side exceeds 1000
 * pixels. It reads the file twice: once for its bounds, then again for the pixels.
 */
package com.calsania.quanzi.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapLoader {

	public static int loadCount = 0;
	public static boolean useSampling = true;
	public static List<Bitmap> bitmapCache= new ArrayList<Bitmap>();
	public static List<String> pathCache=new ArrayList<String>();
	
	public static Bitmap decodeSampledBitmap(String imgPath) throws IOException {
		File file = null;
		try {
			file = new File(imgPath);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
			}
		} catch (Exception e) {

		}
		
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
				file));

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeStream(bis, null, options);
		bis.close();
		// Calculate inSampleSize
		int size = 0;
		// Finds the smallest shift that brings both sides to 1000 or less. For example, 4000x3000
		// fails at shifts 0 and 1 and passes at shift 2, giving 1000x750.
		while (true) {
			if (options.outWidth >> size <= 1000
					&& options.outHeight >> size <= 1000) {
				break;
			}
			size++;
		}
		BufferedInputStream bis2 = new BufferedInputStream(new FileInputStream(
				new File(imgPath)));
		// A shift of 2 gives inSampleSize 4; bounds-only mode is cleared so that this pass returns
		// pixels.
		options.inSampleSize = (int) Math.pow(2.0D, size);
		options.inJustDecodeBounds = false;
		
		try {
			return BitmapFactory.decodeStream(bis2, null, options);
		} finally {
			bis2.close();
		}
	}
}
