/*
 * Binds ImageBucket entries to rows that show each bucket's name, image count and a thumbnail of
 * its first image. Rows are recycled through a BucketViewHolder kept in the view tag. Thumbnails
 * load through a per-adapter BitmapCache that reports back to BucketImageCallback. The image path
 * written to the thumbnail's tag is what that callback compares against, so late bitmaps for
 * recycled rows are dropped.
 */
package com.calsania.quanzi.android.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.ImageBucket;
import com.calsania.quanzi.android.util.BitmapCache;
import com.calsania.quanzi.android.util.ImageLoadCallback;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

	final String tag = getClass().getSimpleName();

	Activity activity;
	/**
	 * 图片集列表
	 */
	List<ImageBucket> buckets;

	BitmapCache bitmapCache;

	ImageLoadCallback callback = new BucketImageCallback(this);

	public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
		this.activity = activity;
		this.buckets = buckets;
		this.bitmapCache = new BitmapCache();
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null, so callers read buckets directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder h;
		if (convertView == null) {
			h = new BucketViewHolder(this);
			convertView = View.inflate(activity, R.layout.image_bucket, null);
			h.thumbnail = (ImageView) convertView.findViewById(R.id.imageView);
			h.badge = (ImageView) convertView.findViewById(R.id.isselected);
			h.name = (TextView) convertView.findViewById(R.id.file_name);
			h.count = (TextView) convertView.findViewById(R.id.photos);

			convertView.setTag(h);
		} else
			h = (BucketViewHolder) convertView.getTag();

		ImageBucket bucket = buckets.get(position);
		String thumbnailPath;
		String imagePath;
		h.count.setText("" + bucket.count);

		h.name.setText(bucket.bucketName);
		// The selection badge is hidden on every bind.
		h.badge.setVisibility(View.GONE);

		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			thumbnailPath = bucket.imageList.get(0).thumbnailPath;
			imagePath = bucket.imageList.get(0).imagePath;
			// The tag must be set before displayImage starts, because BucketImageCallback checks
			// the returned path against it.
			h.thumbnail.setTag(imagePath);
			bitmapCache.displayImage(h.thumbnail, thumbnailPath, imagePath,
					callback);
		} else {
			// Clearing the bitmap stops a recycled row from keeping another bucket's thumbnail
			// when this bucket has no images.
			h.thumbnail.setImageBitmap(null);
			Log.e(tag, "no images in bucket " + bucket.bucketName);
		}

		return convertView;
	}
}
