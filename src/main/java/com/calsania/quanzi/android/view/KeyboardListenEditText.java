/*
 * Passes each focus change to a single listener as an int: 1 when focused, 0 when not. Setting a
 * new listener replaces the old one, and setting null stops the reports.
 */
package com.calsania.quanzi.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText that reports when it gains (1) or loses (0) focus, the moments the soft keyboard opens or closes. */
public class KeyboardListenEditText extends EditText {
	public interface MOnKeyboardStateChangedListener {
		void onKeyboardStateChanged(int state);
	}

	private MOnKeyboardStateChangedListener listener;

	public KeyboardListenEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardStateChangedListener(MOnKeyboardStateChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// The superclass runs first, so the view's own focus state is settled before the listener
		// hears of it.
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (listener != null) listener.onKeyboardStateChanged(focused ? 1 : 0);
	}
}
