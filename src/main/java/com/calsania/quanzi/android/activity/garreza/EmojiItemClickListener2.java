/*
 * Inserts an emoji picked from one page of the emoji grid into the comment box at the cursor,
 * drawn as a small image over the emoji's text name.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.calsania.quanzi.android.util.DensityUtil;

class EmojiItemClickListener2 implements AdapterView.OnItemClickListener {
	final GarreZaCommentActivity activity;
	/**
	 * Picks the page row in emojiResIds and emojiNames; the clicked grid position pos picks the
	 * entry within that row.
	 */
	private final int index;
	EmojiItemClickListener2(GarreZaCommentActivity activity,int index){
		this.activity = activity;
		this.index = index;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Bitmap mBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.emojiResIds[index][pos]);
		int width = mBitmap.getWidth();   
		int height = mBitmap.getHeight();   
		Matrix matrix = new Matrix(); 
		// Scales the bitmap to a square of 16 dp whatever its shape; e.g. a 64x64 px source at
		// density 2 gives size 32 and a factor of 0.5 on each axis.
		float size = DensityUtil.dpToPx(activity, 16F);
		matrix.postScale(size/width,size/height);  
		mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, true);
		

		ImageSpan mImageSpan = new ImageSpan(activity, mBitmap);
		// The span covers the emoji's name text, so the Editable still holds the plain name and
		// the image only changes how it is drawn.
		SpannableString mSpannableString = new SpannableString(activity.emojiNames[index][pos]);
		mSpannableString.setSpan(mImageSpan, 0, mSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		Editable mEditable = activity.commentEditText.getEditableText();
		int start = activity.commentEditText.getSelectionStart();
		mEditable.insert(start, mSpannableString);
		activity.commentEditText.setText(mEditable);
		// Moves the cursor just past the inserted name, so the next emoji or typed text follows
		// this one instead of going before it.
		activity.commentEditText.setSelection(start + mSpannableString.length());
				
	
	}
}
