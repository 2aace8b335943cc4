/*
 * A process-wide singleton that wraps one LruCache of bitmaps keyed by path.
 */
package com.calsania.quanzi.android.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The last few full-size pictures decoded, by local file path.
 */
public class BitmapCache2 {
	private static final BitmapCache2 instance = new BitmapCache2();
	/**
	 * LruCache's default sizeOf counts entries, so 10 means ten bitmaps whatever their size, and
	 * the eleventh put evicts the least recently used one.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(10);

	public static BitmapCache2 getInstance() {
		return instance;
	}

	public void put(String path, Bitmap bitmap) {
		cache.put(path, bitmap);
	}

	public Bitmap get(String path) {
		return cache.get(path);
	}
}
