/*
 * Posts form parameters as a UTF-8 URL-encoded body on a background thread and delivers the
 * outcome on the main thread. execute(path, params) reaches request through doInBackground.
 * request builds BASE_URL + path + .do, sends the parameters, and returns the body or a fixed
 * error message. handleResponse then chooses onFailure, which is empty unless overridden, or
 * onSuccess with the Gson-parsed ApiResult.
 */
package com.calsania.quanzi.android.http;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsania.quanzi.android.util.LogUtils;

import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public abstract class BaseCallback extends AsyncTask {
	private String path;
	private List<NameValuePair> params;
	private final int connectTimeout = 20000;
	private final int readTimeout = 20000;
	private final String serverErrorMsg = "服务器连接异常";
	private final String connectTimeoutMsg = "服务器连接超时";
	private final String otherErrorMsg = "其它异常";
	private final String errorCodeMsg = "错误返回码";
	private final String readTimeoutMsg = "数据读取超时";
	/**
	 * Shared by all BaseCallback instances and separate from ApiTask's client; it is created on
	 * the first request with a pooling connection manager.
	 */
	private static DefaultHttpClient httpClient;

	private void bindArgs(Object... args) {
		// args[0] is the path and args[1] the parameter list; the cast is unchecked, so a wrong
		// element type shows up only when the form entity is built, ending as otherErrorMsg.
		path = args[0].toString();
		params = (List<NameValuePair>)args[1];
	}

	protected String request(Object... args) {
		bindArgs(args);
		String result = "";
		try {
			if (httpClient == null) {
				httpClient = new DefaultHttpClient(new org.apache.http.impl.conn.PoolingClientConnectionManager());
			}
			// Connect and read timeouts, in milliseconds, are applied again to the shared client
			// before each request.
			httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, connectTimeout);
			httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, readTimeout);
			HttpPost postRequest = new HttpPost(ApiTask.BASE_URL + path + ".do");
			postRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(postRequest);
			int status = response.getStatusLine().getStatusCode();
			switch (status) {
			case HttpStatus.SC_OK:
				result = EntityUtils.toString(response.getEntity());
				break;
			default:
				EntityUtils.consume(response.getEntity()); // frees the connection for the next request
				// Non-200 statuses become errorCodeMsg plus the code, e.g. 503, which
				// handleResponse treats as a failure.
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

	protected abstract void onSuccess(String jsonString, ApiResult<Object> result);
	
	protected void onFailure(String errorMsg) {
	}

	protected void handleResponse(String jsonString) {
		if (jsonString != null) {
			// Failure is recognised by text only, so a server body equal to one of these messages,
			// or containing errorCodeMsg, also goes to onFailure.
			if (serverErrorMsg.equals(jsonString)
					|| connectTimeoutMsg.equals(jsonString)
					|| otherErrorMsg.equals(jsonString)
					|| readTimeoutMsg.equals(jsonString)
					|| jsonString.contains(errorCodeMsg)) {
				LogUtils.info("Post请求失败", jsonString);
				onFailure(jsonString);
				
			} else {
				LogUtils.info("Post请求成功", jsonString);
				Gson gson = new Gson();
				ApiResult<Object> result;
				try {
					result = gson.fromJson(jsonString, new BaseCallbackTypeToken(this).getType());
				} catch (JsonSyntaxException e) {
					// Unparseable JSON is replaced by a result with state false, so onSuccess runs
					// for every reply that is not a failure and must check result.state.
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
