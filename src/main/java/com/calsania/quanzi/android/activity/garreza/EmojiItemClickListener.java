/*
 * Turns a tapped emoji cell into an 18dp image shown in contentEdit at the cursor, while the text
 * underneath stays the emoji's name from emojiNames.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calsania.quanzi.android.util.DensityUtil;

class EmojiItemClickListener implements OnItemClickListener {
	final GarreZaPublishActivity activity;
	
	private final int position;

	EmojiItemClickListener(GarreZaPublishActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void onItemClick(AdapterView<?> parent, View view, int resid,
			long id) {

		// position is the emoji page this listener was made for and resid is the tapped cell on
		// it, so both arrays are indexed page first.
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
				activity.emojiIcons[position][resid]);

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 设置想要的大小
		float newSize = DensityUtil.dip2px(activity, 18.0F);
		// 计算缩放比例
		float scaleWidth = newSize / width;
		// Width and height are scaled separately to the same size: if dip2px gives 36 and the icon
		// is 72x48, the factors are 0.5 and 0.75, which gives a 36x36 bitmap.
		float scaleHeight = newSize / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		
		ImageSpan span = new ImageSpan(activity, bitmap);
		
		SpannableString spannableString = new SpannableString(
				activity.emojiNames[position][resid]);
		// The span covers the whole name, so the image replaces it on screen. EXCLUSIVE_EXCLUSIVE
		// keeps text typed at either edge out of the span.
		spannableString.setSpan(span, 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		Editable editable = activity.contentEdit
				.getEditableText();

		// 获得光标所在的位置
		int edit_sel = activity.contentEdit
				.getSelectionStart();
		editable.insert(edit_sel, spannableString);
		
		activity.contentEdit.setText(editable);
		activity.contentEdit.setSelection(edit_sel + spannableString.length());
	}
}
