/*
 * A singleton that needs init(context) before getImageBuckets; it queries MediaStore and keeps the
 * grouped result until a refresh is asked for.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import com.calsania.quanzi.android.entity.vo.ImageBucket;
import com.calsania.quanzi.android.entity.vo.ImageGrid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's photos from MediaStore, grouped by album, newest first. Grid items have no
 * thumbnail path, so BitmapCache decodes a sampled copy of the picture itself.
 */
public class ImageHelper {
	private static final ImageHelper instance = new ImageHelper();
	private Context context;
	private List<ImageBucket> buckets;

	public static ImageHelper getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/** Queries again when refresh is set or nothing was read yet. */
	public List<ImageBucket> getImageBuckets(boolean refresh) {
		if (refresh || buckets == null) {
			// LinkedHashMap keeps albums in first-seen order, and since rows arrive newest first,
			// the album holding the newest photo comes first.
			Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
			Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
					new String[] { Media._ID, Media.DATA, Media.BUCKET_DISPLAY_NAME }, null, null,
					Media.DATE_MODIFIED + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Column 2 is the album name; photos whose name is null share one bucket under
					// the null key.
					String name = cursor.getString(2);
					ImageBucket bucket = map.get(name);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = name;
						bucket.imageList = new ArrayList<ImageGrid>();
						map.put(name, bucket);
					}
					ImageGrid image = new ImageGrid();
					// Columns 0 and 1 are the image id and file path, in the projection's order.
					image.imageId = cursor.getString(0);
					image.imagePath = cursor.getString(1);
					bucket.imageList.add(image);
					// count is kept equal to the size of imageList.
					bucket.count++;
				}
				// The cursor is closed only after every row has been read.
				cursor.close();
			}
			// Builds a fresh list on each query, so lists handed out earlier do not change on a
			// refresh.
			buckets = new ArrayList<ImageBucket>(map.values());
		}
		// A null cursor yields an empty list, which stays cached until a refresh.
		return buckets;
	}
}
