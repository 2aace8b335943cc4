/*
 * Toggles one grid cell's selection under a limit of nine images, counting BitmapLoader.pathCache
 * together with the adapter's selectedCount. Below the limit a tap flips isSelected, then updates
 * the check mark, overlay, count, listener and selectedPaths together. At or above the limit a
 * selected cell can still be deselected. An unselected cell stays as it is, and message 0 goes to
 * the adapter's handler.
 */
package com.calsania.quanzi.android.adapter;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.ImageGrid;
import com.calsania.quanzi.android.util.BitmapLoader;
import com.calsania.quanzi.android.util.DrawableUtil;

class ImageGridClickListener implements OnClickListener {
	final ImageGridAdapter2 adapter;
	private final int position;
	private final ImageGrid grid;
	private final ImageGridViewHolder holder;

	ImageGridClickListener(ImageGridAdapter2 adapter, int position,
			ImageGrid grid, ImageGridViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.grid = grid;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		String path = null;
		path = adapter.grids.get(position).imagePath;

		// 9 images at most, counting those in BitmapLoader.pathCache
		if (BitmapLoader.pathCache.size() + adapter.selectedCount < 9) {
			// 修改图片选中状态
			grid.isSelected = !grid.isSelected; 
			// Example: 3 cached plus 5 selected is 8, which is below 9, so a pick raises
			// selectedCount to 6. With 4 and 5 the sum is 9, and the else branch runs instead.
			if (grid.isSelected) {
				holder.check.setImageResource(R.drawable.picture_selected);
				DrawableUtil.setBackground(holder.overlay, adapter.activity.getResources()
						.getDrawable(R.drawable.picture_overlay));
				adapter.selectedCount++; 
				if (adapter.listener != null)
					adapter.listener.onCountChanged(adapter.selectedCount);
				adapter.selectedPaths.put(path, path);
			} else if (!grid.isSelected) {
				holder.check.setImageResource(-1);
				// A fully transparent colour clears the overlay drawable that was set on
				// selection.
				holder.overlay.setBackgroundColor(0x00000000); 
				adapter.selectedCount--;

				if (adapter.listener != null)
					adapter.listener.onCountChanged(adapter.selectedCount);
				adapter.selectedPaths.remove(path);
			}
		} else if (BitmapLoader.pathCache.size() + adapter.selectedCount >= 9) {
			// At the limit only deselection changes state, which frees one slot.
			if (grid.isSelected) {
				grid.isSelected = !grid.isSelected;
				holder.check.setImageResource(-1);
				holder.overlay.setBackgroundColor(0x00000000);
				adapter.selectedCount--;
				if (adapter.listener != null)
					adapter.listener.onCountChanged(adapter.selectedCount);
				adapter.selectedPaths.remove(path);
			} else {
				// A refused pick changes no state; message what 0 is the only signal sent out.
				Message msg = Message.obtain(adapter.handler, 0);
				msg.sendToTarget();
			}
		}
	}
}
