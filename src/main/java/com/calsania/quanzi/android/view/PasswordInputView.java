/*
 * Limits input to six numeric password characters and paints its own box: an outer frame, five
 * dividers, and one filled dot per character typed.
 */
package com.calsania.quanzi.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** A six-digit pay password field drawn as six boxes with a dot for each digit typed. */
public class PasswordInputView extends EditText {
	private static final int LENGTH = 6;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		setCursorVisible(false);
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is never called, so the digits themselves are not painted, only the boxes
		// and dots. With width 600 and height 80, cell is 100, dot 2 is centred at x 250, and its
		// radius is min(100, 80) / 8 = 10.
		float w = getWidth(), h = getHeight(), cell = w / LENGTH;
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawRect(1, 1, w - 1, h - 1, paint);
		for (int i = 1; i < LENGTH; i++) canvas.drawLine(cell * i, 0, cell * i, h, paint);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < length(); i++) canvas.drawCircle(cell * i + cell / 2, h / 2, Math.min(cell, h) / 8, paint);
	}
}
