/*
 * Sends one GET request on a background thread and passes the reply to subclass callbacks on the
 * main thread. The constructor builds the query string from the parameters in advance. request
 * joins BASE_URL, the path, .do and that string, runs it on a client that all ApiTask instances
 * share, and returns the body or a fixed error message. handleResponse compares the result with
 * those messages to choose onFailure, which shows a toast here, or onSuccess with the Gson-parsed
 * ApiResult.
 */
package com.calsania.quanzi.android.http;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public abstract class ApiTask extends AsyncTask {
	/**
	 * Created on the first request and reused by every ApiTask; its pooling connection manager
	 * lets connections be reused.
	 */
	private static DefaultHttpClient httpClient;
	private StringBuffer queryString;
	private String path;
	public Context context;
	private final int connectTimeout = 10000;
	private final int readTimeout = 10000;
	/**
	 * Read once when the class loads, from the quanzi.server system property, with a built-in
	 * fallback; ApiCallback and BaseCallback build their URLs from it as well.
	 */
	public static final String BASE_URL = System.getProperty("quanzi.server", "http://203.0.113.10:8080/test3");
	private final String serverErrorMsg = "服务器连接异常";
	private final String connectTimeoutMsg = "服务器连接超时";
	private final String readTimeoutMsg = "数据读取超时";
	private final String otherErrorMsg = "其它异常";
	private final String errorCodeMsg = "错误返回码";
	public ApiTask(Context context, String path, 
			List<NameValuePair> params) {
		super();
		queryString = new StringBuffer();
		this.context = context;
		this.path = path;
		if (params != null) {
			// Only values are URL-encoded and names are appended as given; e.g. a=1 and b="x y"
			// give ?a=1&b=x+y, while a null or empty list leaves the query string empty.
			for (int i = 0;i < params.size(); i++) {
				if(i == 0) {queryString.append("?");}
				queryString.append(params.get(i).getName());
				queryString.append("=");
				try { queryString.append(URLEncoder.encode(String.valueOf(params.get(i).getValue()), "UTF-8")); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
				if (i != params.size() - 1) {queryString.append("&");}
			}
		}
	}

	protected String request(Object... args) {
		String result = "";
		try {
			if(httpClient == null) {
				httpClient = new DefaultHttpClient(new org.apache.http.impl.conn.PoolingClientConnectionManager());
			}
			// Timeouts, in milliseconds, are written to the shared client before every request.
			httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, connectTimeout);
			httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, readTimeout);
			HttpGet getRequest = new HttpGet(BASE_URL + path + ".do" +  queryString);
			HttpResponse response = httpClient.execute(getRequest);
			int status = response.getStatusLine().getStatusCode();
			switch (status) {
			case HttpStatus.SC_OK:
				result = EntityUtils.toString(response.getEntity());
				break;
			// Any non-200 status, e.g. 404, becomes errorCodeMsg followed by 404, which
			// handleResponse matches with contains.
			default:
				EntityUtils.consume(response.getEntity()); // frees the connection for the next request
				result = errorCodeMsg + status;
				break;
			}
		} catch (HttpHostConnectException e) {
			LogUtils.error(serverErrorMsg, e.getMessage(), e);
			result = serverErrorMsg;
		} catch (ConnectTimeoutException e) {
			LogUtils.error(connectTimeoutMsg, e.getMessage(), e);
			result = connectTimeoutMsg;
		} catch(SocketTimeoutException e) {
			LogUtils.error(readTimeoutMsg, e.getMessage(), e);
			result = readTimeoutMsg;
		} catch (Exception e) {
			LogUtils.error(otherErrorMsg, e.getMessage(), e);
			result = otherErrorMsg;
		}
		return result;
	}
	
	protected void showError(String errorMsg) {
		ToastUtil.showToast(context, errorMsg);
	}
	
	protected abstract void onSuccess(String jsonString, ApiResult<Object> result); 

	protected void onFailure(String errorMsg) {
		showError(errorMsg);
	}
	
	protected void handleResponse(String jsonString) {
		if (jsonString != null) {
			if(serverErrorMsg.equals(jsonString) || connectTimeoutMsg.equals(jsonString) 
					|| otherErrorMsg.equals(jsonString) || readTimeoutMsg.equals(jsonString) || jsonString.contains(errorCodeMsg)) {
				onFailure(jsonString);
				LogUtils.info("Get请求失败", jsonString);
			} else {
				LogUtils.info("Get请求成功", jsonString);
				Gson gson = new Gson();
				ApiResult<Object> result = null;
				try {
					result = gson.fromJson(jsonString, new ApiTaskTypeToken(this).getType());
				} catch (JsonSyntaxException e) {
					// Invalid JSON still goes to onSuccess with state false and a parse-failure
					// message, so subclasses must check result.state.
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
