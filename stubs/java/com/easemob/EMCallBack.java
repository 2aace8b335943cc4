// Stand-in for the Easemob chat SDK's EMCallBack: result of a sign-in or a send, called off the UI thread.
package com.easemob;

public interface EMCallBack {
	void onSuccess();
	void onError(int code, String message);
	void onProgress(int progress, String status);
}
