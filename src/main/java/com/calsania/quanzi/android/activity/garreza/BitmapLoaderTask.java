/*
 * Decodes every path in BitmapLoader.pathCache from index loadCount onward, saves each bitmap
 * under its file's base name and appends it to bitmapCache. After each photo, and once more at the
 * end, it sends what=1 to the adapter's handler so the grid redraws.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.graphics.Bitmap;
import android.os.Message;

import com.calsania.quanzi.android.util.BitmapLoader;
import com.calsania.quanzi.android.util.FileUtils;

import java.io.IOException;

class BitmapLoaderTask implements Runnable {
	final ImageGridAdapter adapter;

	BitmapLoaderTask(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		while (BitmapLoader.loadCount != BitmapLoader.pathCache.size()) {
			try {
				String path = BitmapLoader.pathCache.get(BitmapLoader.loadCount);
				System.out.println(path);
				Bitmap bitmap = BitmapLoader.decodeSampledBitmap(path);
				// The saved name is the text between the last slash and the last dot, so
				// /sdcard/DCIM/a1.jpg is saved as a1.
				FileUtils.saveBitmap(
						bitmap,
						""
								+ path.substring(path.lastIndexOf("/") + 1,
										path.lastIndexOf(".")));
				BitmapLoader.bitmapCache.add(bitmap);
				BitmapLoader.loadCount += 1;
				// 利用Hander对象更新UI
				Message m = new Message();
				m.what = 1;
				adapter.handler.sendMessage(m);
			} catch (IOException e) {
				e.printStackTrace();
				// A photo that can't be read or saved is dropped from the draft, not retried.
				BitmapLoader.pathCache.remove(BitmapLoader.loadCount);
			}
		}
		// 利用Hander对象更新UI
		Message m = new Message();
		m.what = 1;
		adapter.handler.sendMessage(m);
	}
}
