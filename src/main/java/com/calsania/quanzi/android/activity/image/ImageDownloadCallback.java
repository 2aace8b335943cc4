/*
 * Reports an xUtils file download started from ImageViewPager through toasts. On success it asks
 * the media scanner to index the saved file so that media queries can find it.
 */
package com.calsania.quanzi.android.activity.image;

import android.content.Intent;
import android.net.Uri;

import com.calsania.quanzi.android.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ImageDownloadCallback extends RequestCallBack<File> {
	final ImageViewPager pager;

	ImageDownloadCallback(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onStart() {
		ToastUtil.show(pager, "下载开始...");
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		ToastUtil.show(pager, "下载失败！" + arg1);
	}

	@Override
	public void onSuccess(ResponseInfo<File> arg0) {

		Uri uri = Uri.parse("file://" + arg0.result.getPath());
		// 通知媒体库扫描新下载的文件
		pager.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				uri));
		ToastUtil.showSuccess(pager, "下载成功！" + arg0.result.getPath());
	}
}
