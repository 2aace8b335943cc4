/*
 * Sizes every child to an exact mCellWidth square and places the children row by row, starting a
 * new row after cloumnumber cells. Each setter stores its value and calls requestLayout, so both
 * the measure and layout passes run again.
 */
package com.calsania.quanzi.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out as square cells of mCellWidth, cloumnumber cells a row. */
public class FixGridLayout extends ViewGroup {
	private int mCellWidth;
	private int cloumnumber = 3;

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCellWidthAndCloumn(int cellWidth, int cloumn) {
		mCellWidth = cellWidth;
		cloumnumber = cloumn;
		requestLayout();
	}

	public int getmCellWidth() {
		return mCellWidth;
	}

	public void setmCellWidth(int cellWidth) {
		mCellWidth = cellWidth;
		requestLayout();
	}

	public void setCloumnumber(int cloumn) {
		cloumnumber = cloumn;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int n = getChildCount(), cell = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY);
		for (int i = 0; i < n; i++) getChildAt(i).measure(cell, cell);
		// Ceiling division: 7 children in 3 columns give (7 + 2) / 3 = 3 rows. The width spans at
		// most cloumnumber cells, so 2 children take only two cells of width.
		int rows = (n + cloumnumber - 1) / cloumnumber;
		setMeasuredDimension(resolveSize(mCellWidth * Math.min(n, cloumnumber) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(mCellWidth * rows + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With 3 columns, child 4 lands in column 4 % 3 = 1 and row 4 / 3 = 1, one cell right
			// and one cell down from the padding corner.
			int x = getPaddingLeft() + i % cloumnumber * mCellWidth, y = getPaddingTop() + i / cloumnumber * mCellWidth;
			child.layout(x, y, x + mCellWidth, y + mCellWidth);
		}
	}
}
