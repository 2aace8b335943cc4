/*
 * Keyboard-state listener for GarreZaCommentActivity's edit field. The switch has only a default
 * branch, so every state value returns at once and nothing changes.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.calsania.quanzi.android.view.KeyboardListenEditText;

class KeyboardStateListener implements KeyboardListenEditText.MOnKeyboardStateChangedListener {
	final GarreZaCommentActivity activity;
	@Override
	public void onKeyboardStateChanged(int i)
    {
        switch (i)
        {
        default:
            return;
        }
    }
	KeyboardStateListener(GarreZaCommentActivity cirsaidcommentactivity) {
		super();
		activity = cirsaidcommentactivity;
	}
}
