/*
 * Shows the images of a list of GarreZaVO items as one flat grid, expanding each item's
 * comma-separated images string into ImageUrlModel entries. The flat imageUrls list is built in
 * the constructor and rebuilt from cirSaids on each notifyDataSetChanged, so edits to cirSaids
 * reach the grid only through that call. getView sizes each cell to a third of the grid width and
 * loads the image from the server's crisaidImages folder.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter3 extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Public and also handed out by getImageUrls, so outside edits last only until the next
	 * rebuild.
	 */
	public ArrayList<ImageUrlModel> imageUrls; // 要显示的图片URL
	public List<GarreZaVO> cirSaids;

	public ImageGridAdapter3(Context context, List<GarreZaVO> cirSaids) {
		this.inflater = LayoutInflater.from(context);
		this.cirSaids = cirSaids;
		buildImageUrls();
	}

	private void buildImageUrls() {
		this.imageUrls = new ArrayList<ImageUrlModel>();
		for (int i = 0; i < cirSaids.size(); i++) {
			String images = cirSaids.get(i).images;

			// Items whose images field is null add no cells.
			if (images != null) {
				// "a.jpg,b.jpg" gives two models, each with count 2 and 1-based indices 1 and 2,
				// both pointing back to the same item.
				String[] ImageUrl = images.split(",");
				for (int j = 0; j < ImageUrl.length; j++) {
					ImageUrlModel model = new ImageUrlModel(ImageUrl[j],
							ImageUrl.length, j + 1, cirSaids.get(i));
					this.imageUrls.add(model);
				}
			}
		}
	}

	private void rebuildImageUrls() {
		// Clears in place so a reference obtained from getImageUrls sees the rebuilt entries.
		this.imageUrls.clear();
		for (int i = 0; i < cirSaids.size(); i++) {
			String images = cirSaids.get(i).images;

			if (images != null) {
				String[] ImageUrl = images.split(",");
				for (int j = 0; j < ImageUrl.length; j++) {
					ImageUrlModel model = new ImageUrlModel(ImageUrl[j],
							ImageUrl.length, j + 1, cirSaids.get(i));
					this.imageUrls.add(model);
				}
			}
		}
	}

	public ImageUrlModel getImageUrl(int position) {
		return imageUrls.get(position);
	}

	public ArrayList<ImageUrlModel> getImageUrls() {
		return imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return getImageUrl(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_item_circle_images,
					parent, false);
			image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(image);
		} else {
			image = (ImageView) convertView.getTag();
		}

		android.view.ViewGroup.LayoutParams params = image.getLayoutParams();
		// Three equal columns after a 10-pixel allowance: a 310-pixel-wide parent gives 100-pixel
		// square cells.
		params.height = (parent.getWidth() - 10) / 3;
		params.width = (parent.getWidth() - 10) / 3;
		image.setLayoutParams(params);
		ImageLoader.displayImage(
				ApiTask.BASE_URL + "/uploads/crisaidImages/" + imageUrls.get(position).imageUrl,
				image);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds first so getCount and getView read the new entries when the grid refreshes.
		rebuildImageUrls();
		super.notifyDataSetChanged();
	}
}
