/*
 * Receives Universal Image Loader events for the avatar download, and only completion does any
 * work. On completion the bitmap is drawn rounded into the avatar view and handed to saveHeadImage
 * with false.
 */
package com.calsania.quanzi.android.activity.me;

import android.graphics.Bitmap;
import android.view.View;

import com.calsania.quanzi.android.util.RoundBitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * UIL加载头像的监听
 */
class HeadImageLoadListener implements ImageLoadingListener {
    final MyHomePageActivity activity;

    HeadImageLoadListener(MyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * The false flag separates this server download from the upload path in
     * HeadImageUploadCallback, which passes true.
     */
    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
        //加载完成
        activity.avatarView.setImageBitmap(RoundBitmapUtils.toRoundBitmap(bitmap));
        //将从服务器下载的barmap进行保存
        activity.saveHeadImage(bitmap, false);
    }

    /**
     * Failure and cancellation leave the avatar view as it was and save nothing.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
