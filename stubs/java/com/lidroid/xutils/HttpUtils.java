// Stand-in for xUtils' HttpUtils: downloads a URL to a file on a worker thread, reporting to the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	public void download(String url, String target, boolean autoResume, RequestCallBack<File> callBack) {
		Handler main = new Handler(Looper.getMainLooper());
		callBack.onStart();
		// autoResume is ignored and no onLoading progress is reported. xUtils resumes a partial
		// file and reports progress.
		new Thread(() -> {
			File file = new File(target);
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					throw new HttpException(conn.getResponseCode() + " " + conn.getResponseMessage());
				file.getAbsoluteFile().getParentFile().mkdirs();
				try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
					in.transferTo(out);
				}
				main.post(() -> callBack.onSuccess(new ResponseInfo<File>(file)));
			} catch (Exception e) {
				file.delete();
				HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e.toString());
				main.post(() -> callBack.onFailure(error, error.getMessage()));
			}
		}).start();
	}
}
