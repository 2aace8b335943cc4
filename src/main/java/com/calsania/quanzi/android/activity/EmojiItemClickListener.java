/*
 * Inserts the chosen emoji into the chat input box. The image comes from
 * emojiResIds[index][position] and is scaled to a 16 dp square. It is wrapped in an ImageSpan laid
 * over the matching emojiNames[index][position] text, so the field shows the picture while its
 * text still holds the name. The span is inserted at the cursor, and the cursor is then moved past
 * it.
 */
package com.calsania.quanzi.android.activity;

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

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //这里备注，更换表情时，需要将表情name和id对应，否则表情名和表情图片不对应
        Bitmap bitmap = BitmapFactory.decodeResource(chatActivity.getResources(), chatActivity.emojiResIds[index][position]);
        int w=bitmap.getWidth();
        int h=bitmap.getHeight();
        // 设置想要的大小
        float newSize=DensityUtil.dpToPx(chatActivity, 16.0F);
        // 计算缩放比例
        float scaleWidth=newSize/w;
        // The two factors map any source size onto a newSize square. For a 48x48 image with
        // newSize 32 px, each factor is 32 / 48 ≈ 0.67.
        float scaleHeight=newSize/h;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片bitmap以后，就可以new BitmapDrawable
        Bitmap bitmap2=Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        // 将要显示的drawable放入ImageSpan中
        ImageSpan is = new ImageSpan(chatActivity,bitmap2);
        // 生成包含表情图片的SpannableString
        SpannableString spannableString = new SpannableString(chatActivity.emojiNames[index][position]);
        // The span covers every character of the name, so the whole name is drawn as the one
        // image.
        spannableString.setSpan(is, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 得到原edittext文字和插入点
        Editable editable = chatActivity.inputEdit.getEditableText();
        // 得到插入点位置
        int startSelection  = chatActivity.inputEdit.getSelectionStart();
        // 在插入点插入要显示的文字，此处为表情图片内容
        editable.insert(startSelection, spannableString);
        // edittext重新设置内容
        chatActivity.inputEdit.setText(editable);
        // 设置插入点
        chatActivity.inputEdit.setSelection(startSelection+spannableString.length());
    }

    /**
     * index picks the emoji page and position picks the entry on that page, so emojiResIds and
     * emojiNames must share the same [index][position] layout.
     */
    private final int index;

    EmojiItemClickListener(ChatActivity chatActivity, int index) {
        this.chatActivity = chatActivity;
        this.index = index;
    }

    final ChatActivity chatActivity;
}
