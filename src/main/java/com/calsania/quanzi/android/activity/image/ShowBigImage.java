/*
 * Full-screen viewer that tries the bitmap cache, then the local file, then a download on a
 * background thread. It shows a placeholder when there is no remote path either.
 */
package com.calsania.quanzi.android.activity.image;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.easemob.cloud.HttpFileManager;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.BitmapCache2;

import java.io.File;

/**
 * A chat picture at full size: extra "localPath" is shown when the file exists, else it is first
 * downloaded from extra "remotePath". Tapping closes the screen.
 */
public class ShowBigImage extends Activity {
	String localPath;
	ProgressDialog progressDialog;
	ImageView imageView;
	int placeholderRes = R.drawable.default_img;
	Bitmap bigBitmap;
	boolean loaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		imageView = (ImageView) findViewById(R.id.image);
		imageView.setOnClickListener(new BigImageCloseListener(this));
		localPath = getIntent().getStringExtra("localPath");
		String remotePath = getIntent().getStringExtra("remotePath");
		// The cache is keyed by the local path, so a hit skips both decoding and downloading.
		Bitmap cached = BitmapCache2.getInstance().get(localPath);
		if (cached != null) {
			imageView.setImageBitmap(cached);
		} else if (new File(localPath).exists()) {
			new DecodeImageTask(new OfflineDownloadCallback(this)).run();
		} else if (remotePath != null) {
			progressDialog = new ProgressDialog(this);
			// The message starts at 0% before the download begins.
			progressDialog.setMessage(getString(R.string.Download_the_pictures_new) + "0%");
			progressDialog.show();
			// The download runs on its own thread, keeping network work off the main thread; its
			// callback is the same kind the local-file path uses.
			new Thread(new DownloadFileRunnable(this, new HttpFileManager(), remotePath, null,
					new OfflineDownloadCallback(this))).start();
		} else {
			imageView.setImageResource(placeholderRes);
		}
	}
}
