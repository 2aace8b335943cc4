/*
 * Handles the result of the feedback request: a transport failure or a rejected result shows its
 * message in a toast, while an accepted result thanks the user and closes the feedback screen.
 */
package com.calsania.quanzi.android.activity.setting;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class FeedbackSubmitCallback extends BaseCallback {
	final FeedbackActivity feedbackActivity;

	FeedbackSubmitCallback(FeedbackActivity feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	protected void onFailure(String s) {
		ToastUtil.show(feedbackActivity, s);
	}

	@Override
	protected void onSuccess(String s, ApiResult<Object> result) {
		if (result.state) {
			ToastUtil.show(feedbackActivity, "提交成功,我们会因为你的反馈而做的更好");
			feedbackActivity.finish();
		} else {
			ToastUtil.show(feedbackActivity, result.message.toString());
		}
	}
}
