package com.calsania.quanzi.android.activity.garreza;

import android.graphics.Bitmap;
import android.os.Message;

import com.calsania.quanzi.android.util.BitmapLoader;
import com.calsania.quanzi.android.util.FileUtils;

import java.io.IOException;

/**
 * Decodes the paths from index loadCount up to the end of pathCache, appending each bitmap and
 * posting an update after each one.
 */
class BitmapLoaderTask implements Runnable {
	final ImageGridAdapter adapter;

	BitmapLoaderTask(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		while (BitmapLoader.loadCount != BitmapLoader.pathCache.size()) {
			String path = BitmapLoader.pathCache.get(BitmapLoader.loadCount);
			Bitmap bitmap = null;
			try {
				bitmap = BitmapLoader.decodeSampledBitmap(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// An unreadable or undecodable photo is dropped from the draft, not retried.
			if (bitmap == null) {
				BitmapLoader.pathCache.remove(BitmapLoader.loadCount);
				continue;
			}
			BitmapLoader.bitmapCache.add(bitmap);
			BitmapLoader.loadCount += 1;
			try {
				FileUtils.saveBitmap(bitmap, path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 利用Hander对象更新UI
			Message m = new Message();
			m.what = 1;
			adapter.handler.sendMessage(m);
		}
		// 利用Hander对象更新UI
		Message m = new Message();
		m.what = 1;
		adapter.handler.sendMessage(m);
	}
}
