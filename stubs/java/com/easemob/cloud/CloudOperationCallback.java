// Stand-in for the Easemob chat SDK's CloudOperationCallback: file transfer result, called off the UI thread.
package com.easemob.cloud;

public interface CloudOperationCallback {
	void onSuccess(String result);
	void onError(String message);
	void onProgress(int percent);
}
