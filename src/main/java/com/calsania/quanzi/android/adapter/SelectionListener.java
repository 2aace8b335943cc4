/*
 * Callback that ImageGridClickListener calls with the new selected count after each change.
 */
package com.calsania.quanzi.android.adapter;

public interface SelectionListener {

	public void onCountChanged(int count);
}
