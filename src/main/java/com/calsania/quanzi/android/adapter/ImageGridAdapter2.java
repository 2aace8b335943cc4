/*
 * Shows ImageGrid items as selectable cells and tracks which image paths are picked. getView binds
 * each cell through ImageGridViewHolder and starts a thumbnail load, which GridImageCallback
 * accepts only if the cell's tag still holds the same imagePath. It also attaches a new
 * ImageGridClickListener. That listener changes this adapter's shared state: selectedCount,
 * selectedPaths, the optional SelectionListener and handler, which receives message 0 when the
 * selection limit refuses a pick.
 */
package com.calsania.quanzi.android.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.ImageGrid;
import com.calsania.quanzi.android.util.BitmapCache;
import com.calsania.quanzi.android.util.ImageLoadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter2 extends BaseAdapter {
	SelectionListener listener = null;
	/**
	 * 图片集列表
	 */
	List<ImageGrid> grids;
	Handler handler;
	Activity activity;

	final String tag = getClass().getSimpleName();

	/**
	 * Keyed and valued by imagePath. Entries are added and removed together with changes to
	 * selectedCount.
	 */
	public Map<String, String> selectedPaths = new HashMap<String, String>();
	/**
	 * Counts only picks made in this adapter. The nine-image limit adds
	 * BitmapLoader.pathCache.size() to it.
	 */
	int selectedCount = 0;

	BitmapCache bitmapCache;

	ImageLoadCallback callback = new GridImageCallback(this);

	public ImageGridAdapter2(Activity activity, List<ImageGrid> grids,
			Handler handler) {
		this.activity = activity;
		this.grids = grids;
		this.bitmapCache = new BitmapCache();
		this.handler = handler;
	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return grids != null ? grids.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder h;
		if (convertView == null) {
			h = new ImageGridViewHolder(this);

			convertView = View.inflate(activity, R.layout.grid_item, null);
			h.thumbnail = (ImageView) convertView.findViewById(R.id.imageView);
			h.check = (ImageView) convertView.findViewById(R.id.isselected);
			h.overlay = (TextView) convertView.findViewById(R.id.overlay);
			convertView.setTag(h);
		} else
			h = (ImageGridViewHolder) convertView.getTag();

		final ImageGrid grid = grids.get(position);
		// The tag must be set before the load starts, because GridImageCallback compares it with
		// the returned path.
		h.thumbnail.setTag(grid.imagePath);
		bitmapCache.displayImage(h.thumbnail, grid.thumbnailPath,
				grid.imagePath, callback);

		// Both branches run on every bind, so a recycled cell shows this grid's isSelected rather
		// than the previous one.
		if (grid.isSelected) {
			h.check.setImageResource(R.drawable.picture_selected);
		} else {
			h.check.setImageResource(-1);
		}

		// A new listener on each bind captures this position, grid and holder, replacing the one
		// left by a recycled cell.
		h.thumbnail.setOnClickListener(new ImageGridClickListener(this,
				position, grid, h));

		return convertView;
	}

}
