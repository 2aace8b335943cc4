// Stand-in for blureffect's Blur: a box blur (rows, then columns) on a copy of the bitmap.
package com.npi.blureffect;

import android.content.Context;
import android.graphics.Bitmap;

public class Blur {
	/**
	 * A radius of 0 gives an unchanged copy here. The library's stack blur returns null for a
	 * radius below 1.
	 */
	public static Bitmap fastblur(Context context, Bitmap source, int radius) {
		try {
			Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			int[] pixels = new int[w * h];
			bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
			pass(pixels, w, h, 1, w, radius);
			pass(pixels, h, w, w, 1, radius);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			return bitmap;
		} catch (RuntimeException | OutOfMemoryError e) {
			return null;
		}
	}

	/** Averages each of n lines of len pixels (pixel i of line j at j * lineStep + i * step) over radius r, channel by channel. */
	private static void pass(int[] pixels, int len, int n, int step, int lineStep, int r) {
		int[] line = new int[len];
		for (int j = 0; j < n; j++) {
			for (int i = 0; i < len; i++)
				line[i] = pixels[j * lineStep + i * step];
			for (int i = 0; i < len; i++) {
				int from = Math.max(0, i - r), to = Math.min(len - 1, i + r), out = 0;
				for (int shift = 0; shift < 32; shift += 8) {
					int sum = 0;
					for (int k = from; k <= to; k++)
						sum += line[k] >>> shift & 255;
					out |= sum / (to - from + 1) << shift;
				}
				pixels[j * lineStep + i * step] = out;
			}
		}
	}
}
