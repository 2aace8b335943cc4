/*
 * Calls TextStyleUtils.setTextStyle after the TextView constructor, so the call runs once the XML
 * attributes are applied and can override them.
 */
package com.calsania.quanzi.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calsania.quanzi.android.util.TextStyleUtils;

/** A TextView in the app's text font. */
public class FontTextView extends TextView {
	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextStyleUtils.setTextStyle(this, context);
	}
}
