/*
 * Uploads bitmaps and form fields as one multipart/form-data POST on a background thread and
 * returns the reply on the main thread. execute(path, params, bitmaps) reaches doInBackground,
 * which calls request. request stores the arguments through bindArgs, streams the parts and turns
 * the outcome into one String: the body or a fixed error message. onPostExecute passes it to
 * handleResponse, which compares it with those messages to pick onFailure, empty here, or
 * onSuccess.
 */
package com.calsania.quanzi.android.http;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsania.quanzi.android.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;

public abstract class ApiCallback extends AsyncTask {
	private List<Bitmap> bitmaps;
	private List<NameValuePair> params;
	private String url;
	private final String serverErrorMsg = "服务器连接异常";
	private final String connectTimeoutMsg = "服务器连接超时";
	private final String otherErrorMsg = "其它异常";
	private final String errorCodeMsg = "错误返回码";
	private final String fileIoErrorMsg = "文件读写异常";
	private final String readTimeoutMsg = "数据读取超时";
	/**
	 * A new boundary per instance; the same value is used in the Content-Type header and in every
	 * part delimiter, and endBoundary closes the body as --boundary--\r\n.
	 */
	private final String boundary = UUID.randomUUID().toString();
	private final String twoDashes = "--";
	private final String lineEnd = "\r\n";
	private final String contentType = "multipart/form-data";
	private final String endBoundary = twoDashes + boundary + twoDashes + lineEnd;
	private int connectTimeout = 20000;
	private int readTimeout = connectTimeout;
	
	/**
	 * 压缩位图
	 */
	private byte[] compressBitmap(Bitmap bitmap) {
		byte[] imgBytes = null;
		if (bitmap == null) {
			imgBytes = null;
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			imgBytes = baos.toByteArray();
		}
		return imgBytes;
	}

	private void bindArgs(Object... args) {
		// args must hold at least three entries: the path, which becomes BASE_URL + path + .do,
		// the form parameters, and the images.
		url = ApiTask.BASE_URL + args[0].toString() + ".do";
		params = (List<NameValuePair>) args[1];
		// The generic casts are unchecked, so a single Bitmap in args[2] fails only the cast to
		// List and is wrapped into a one-element list.
		try { bitmaps =  (List<Bitmap>)args[2]; } catch (ClassCastException e) { Bitmap bitmap =  (Bitmap)args[2];
		bitmaps = new ArrayList<Bitmap>(); bitmaps.add(bitmap);
		e.printStackTrace(); }
	}
	
	public ApiCallback setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
		return this;
	}

	public ApiCallback() {
		super();
	}
	
	// 上传成功获得JSON
	protected String request(Object... args) {
		bindArgs(args);
		String result = "";
		try {
			URL connectUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();
			conn.setReadTimeout(readTimeout);
			conn.setConnectTimeout(connectTimeout);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type", contentType + ";boundary=" + boundary);
			DataOutputStream outputSteam = new DataOutputStream(conn.getOutputStream());
			// Each image becomes a part named files with a millisecond-based .jpg file name, its
			// headers, a blank line, the JPEG bytes and a closing CRLF.
			for (Bitmap bitmap : bitmaps) {
				String fileSuffix = ".jpg";
				String fileName = System.currentTimeMillis() + fileSuffix;
				StringBuilder imageSb = new StringBuilder();
				imageSb.append(twoDashes);
				imageSb.append(boundary);
				imageSb.append(lineEnd);
				// name是post中传参的key,filename是文件名
				imageSb.append("Content-Disposition: form-data;name=\""+ "files" + "\";filename=\"" + fileName + "\"" + lineEnd);
				imageSb.append("Content-Type: application/octet-stream; charset=utf-8" + lineEnd + lineEnd);
				outputSteam.write(imageSb.toString().getBytes());
				outputSteam.write(compressBitmap(bitmap));
				outputSteam.write(lineEnd.getBytes());
			}
			// {key:value}表单键值对分隔符=\r\n
			StringBuilder sb = new StringBuilder();
			// Text fields follow the images, one part per pair, with the name and value separated
			// by a blank line; getBytes() encodes them with the platform default charset.
			for (NameValuePair pair : params) {
				sb.append(twoDashes);
				sb.append(boundary);
				sb.append(lineEnd);
				sb.append("Content-Disposition: form-data; name=\"" + pair.getName() + "\"" + lineEnd + lineEnd);
				sb.append(pair.getValue());
				sb.append(lineEnd);
			}
			outputSteam.write(sb.toString().getBytes());
			outputSteam.write(endBoundary.getBytes());
			outputSteam.flush();
			outputSteam.close();
			// Only a 200 reply is read as the result; any other status, e.g. 500, yields
			// errorCodeMsg followed by 500, which handleResponse routes to onFailure.
			int status = conn.getResponseCode();
			switch (status) {
			case HttpStatus.SC_OK:
				InputStream is = conn.getInputStream();
				byte[] resData = readStream(is);
				result = new String(resData);
				break;
			default:
				result = errorCodeMsg + status;
				break;
			}
		} catch (ConnectException e) {
			LogUtils.error(serverErrorMsg, e.getMessage(), e);
			result = serverErrorMsg;
		} catch (ConnectTimeoutException e) {
			LogUtils.error(connectTimeoutMsg, e.getMessage(), e);
			result = connectTimeoutMsg;
		} catch(SocketTimeoutException e) {
			LogUtils.error(readTimeoutMsg, e.getMessage(), e);
			result = readTimeoutMsg;
		} catch (IOException e) {
			LogUtils.error(fileIoErrorMsg, e.getMessage(), e);
			result = fileIoErrorMsg;
		} catch (Exception e) {
			LogUtils.error(otherErrorMsg, e.getMessage(), e);
			result = otherErrorMsg;
		}
		return result;
	}
	
	protected abstract void onSuccess(String jsonString, ApiResult<Object> result);
	
	protected void onFailure(String errorMsg) {
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then closes it; an empty stream
	 * gives an empty array.
	 */
	public byte[] readStream(InputStream inputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		inputStream.close();
		return outStream.toByteArray();
	}

	protected void handleResponse(String jsonString) {
		if (jsonString != null) {
			// Failure is detected by text alone: an exact fixed message or any string containing
			// errorCodeMsg, so a server body containing that text also goes to onFailure.
			if (serverErrorMsg.equals(jsonString)
					|| connectTimeoutMsg.equals(jsonString)
					|| otherErrorMsg.equals(jsonString)
					|| fileIoErrorMsg.equals(jsonString)
					|| readTimeoutMsg.equals(jsonString)
					|| jsonString.contains(errorCodeMsg)) {
				onFailure(jsonString);

			} else {
				LogUtils.info("Post请求成功", jsonString);
				Gson gson = new Gson();
				ApiResult<Object> result;
				try {
					result = gson.fromJson(jsonString, new ApiCallbackTypeToken(this).getType());
				} catch (JsonSyntaxException e) {
					// A body that is not valid JSON still reaches onSuccess, with state false and
					// a parse-failure message, so onSuccess must check result.state.
					result = new ApiResult<Object>(false, "数据解析失败！请重试");
				}
				onSuccess(jsonString, result);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... args) {
		return request(args);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResponse((String) result);
	}
}
