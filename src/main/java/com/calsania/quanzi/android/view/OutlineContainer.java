/*
 * A plain FrameLayout that offers the constructors for creating it in code and for inflating it
 * from XML, and adds no behaviour.
 */
package com.calsania.quanzi.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that wraps one pager page. */
public class OutlineContainer extends FrameLayout {
	public OutlineContainer(Context context) {
		super(context);
	}

	public OutlineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
