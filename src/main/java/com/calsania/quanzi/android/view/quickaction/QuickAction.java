/*
 * Builds a popup whose content is one LinearLayout. Each addActionItem call appends a text row
 * wired to an ActionItemClickListener, and show() drops the popup from an anchor view. The item
 * listener is read only when a row is clicked, so it can be set before or after items are added.
 */
package com.calsania.quanzi.android.view.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small popup menu under an anchor view; orientation 0 lays the items in a row, 1 in a column. */
public class QuickAction {
	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener extends PopupWindow.OnDismissListener {
	}

	private final LinearLayout items;
	final PopupWindow window;
	OnActionItemClickListener itemClickListener;

	public QuickAction(Context context, int orientation) {
		items = new LinearLayout(context);
		items.setOrientation(orientation);
		items.setBackgroundColor(0xee333333);
		// The popup is focusable and accepts outside touches, so a tap outside it or the back key
		// closes it.
		window = new PopupWindow(items, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
	}

	public void addActionItem(ActionItem action) {
		TextView row = new TextView(items.getContext());
		int pad = (int) (12 * items.getResources().getDisplayMetrics().density);
		row.setPadding(pad * 2, pad, pad * 2, pad);
		row.setGravity(Gravity.CENTER);
		row.setTextColor(Color.WHITE);
		row.setText(action.title);
		// The position is the child count before the row is added, so the first item gets 0.
		row.setOnClickListener(new ActionItemClickListener(this, items.getChildCount(), action.actionId));
		items.addView(row);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		window.setOnDismissListener(listener);
	}

	/** The popup has no animation, so the style is not used. */
	public void setAnimStyle(int animStyle) {
	}

	public void show(View anchor) {
		// Offsets from the anchor's bottom-left corner by half its width to the right and half its
		// height upward; a 200 by 80 anchor puts the popup's corner at the anchor's centre.
		window.showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight() / 2);
	}
}
