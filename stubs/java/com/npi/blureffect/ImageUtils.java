// Stand-in for blureffect's ImageUtils: writes a bitmap to a file as PNG.
package com.npi.blureffect;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	public static void storeImage(Bitmap image, File file) {
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.w("ImageUtils", "storeImage " + file, e);
		}
	}
}
