/*
 * Calls TextStyleUtils.setTextStyle after the EditText constructor, so the call runs once the XML
 * attributes are applied and can override them.
 */
package com.calsania.quanzi.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calsania.quanzi.android.util.TextStyleUtils;

/** An EditText in the app's text font. */
public class FontEditText extends EditText {
	public FontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextStyleUtils.setTextStyle(this, context);
	}
}
