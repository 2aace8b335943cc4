/*
 * Draws the adapter's items stacked around a shaded middle band, with currentItem centred and
 * offset shifting them during a drag. Touch events update offset and step currentItem.
 * setCurrentItem clamps the index, redraws and notifies the listeners.
 */
package com.calsania.quanzi.android.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calsania.quanzi.android.view.wheelview.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/** A vertical list of the adapter's items with the current one in the middle; drag or tap above/below to move. */
public class WheelView extends View {
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5, currentItem;
	private float downY, offset;
	private boolean dragged;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = (int) (36 * density);
		paint.setTextSize(16 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		// Keeps the current index within the new adapter; an empty adapter clamps it to 0.
		currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) return;
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index == currentItem) return;
		int old = currentItem;
		currentItem = index;
		invalidate();
		// Listeners are called on a copy of the list, so one may add or remove listeners during
		// its own callback.
		for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float center = getHeight() / 2f;
		paint.setColor(0x22000000);
		canvas.drawRect(0, center - itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
		if (adapter == null) return;
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			// Item i sits (i - currentItem) item heights from the centre; items more than one item
			// height outside the view are skipped.
			float y = center + (i - currentItem) * itemHeight + offset;
			if (y < -itemHeight || y > getHeight() + itemHeight) continue;
			paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			paint.setFakeBoldText(i == currentItem);
			// Subtracting half of ascent plus descent centres the glyphs vertically on y.
			canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			downY = event.getY();
			dragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			offset = event.getY() - downY;
			// A move of less than a quarter of an item still counts as a tap on release.
			dragged |= Math.abs(offset) > itemHeight / 4f;
			// With 100 px items and a 160 px drag downward, steps is 2: the index drops by 2,
			// downY moves 200 px, and offset becomes -40, so the wheel keeps following the finger
			// within half an item.
			int steps = Math.round(offset / itemHeight);
			if (steps != 0) {
				setCurrentItem(currentItem - steps);
				downY += steps * itemHeight;
				offset = event.getY() - downY;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			if (!dragged) {
				float fromCenter = event.getY() - getHeight() / 2f;
				// A tap more than half an item from the centre moves by the rounded number of
				// items; 90 px below the centre with 100 px items moves one item forward.
				if (Math.abs(fromCenter) > itemHeight / 2f) setCurrentItem(currentItem + Math.round(fromCenter / itemHeight));
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// Both UP and CANCEL snap the wheel back to its resting position.
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
