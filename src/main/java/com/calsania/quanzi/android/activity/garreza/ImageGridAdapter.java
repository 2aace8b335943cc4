package com.calsania.quanzi.android.activity.garreza;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.BitmapLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GridView 显示所选图片的adapter
 */
@SuppressLint("HandlerLeak")
public class ImageGridAdapter extends BaseAdapter {
	// One thread for every grid's loads, so that they run one after another over BitmapLoader's shared lists.
	private static final ExecutorService loader = Executors.newSingleThreadExecutor();
	final GarreZaPublishActivity activity;
	
	private LayoutInflater inflater;
	private int selectedIndex = -1;
	Handler handler = new ImageGridHandler(this);

	public ImageGridAdapter(GarreZaPublishActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Decoding runs on the shared loader thread, and the grid updates later through the handler.
	 */
	public void refresh() {
		loadBitmaps();
	}

	public void loadBitmaps() {
		loader.execute(new BitmapLoaderTask(this));
	}

	// 多出的一格为添加图片按钮
	public int getCount() {
		// One cell beyond the loaded images is the add-photo button. Nine images therefore give 10
		// cells.
		return BitmapLoader.bitmapCache.size()+1;
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		ImageGridViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.grid_item, viewGroup, false);
			holder = new ImageGridViewHolder(this);
			holder.imageView = (ImageView) view.findViewById(R.id.image);

			view.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) view.getTag();
		}
		holder.imageView.setVisibility(View.VISIBLE);
		// The last position is always the add button, because getCount is the image count plus
		// one.
		if (i == BitmapLoader.bitmapCache.size()) {
			// 添加按钮，已选满9张时隐藏
			holder.imageView.setImageResource(R.drawable.camera_icon);
			// The view is hidden only here, and every call first makes it visible again, so a
			// recycled view never stays hidden.
			if (i == 9) {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.imageView.setImageBitmap(BitmapLoader.bitmapCache.get(i));
		}
		return view;
	}
}
