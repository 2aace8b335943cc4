/*
 * Reports the result of posting a comment back to GarreZaCommentActivity. A failure, or a response
 * whose state is false, shows the message as a toast. A true state appends the new comment and
 * clears the input field.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * Handles the result of sending a comment. The send button is re-enabled on both the failure path
 * and the result path.
 */
class CommentCallback extends BaseCallback {
	final GarreZaCommentActivity activity;
	@Override
	protected void onFailure(String s) {
		ToastUtil.show(activity, s);
		activity.sendButton.setEnabled(true);
	}
	@Override
	protected void onSuccess(String msg, ApiResult<Object> apiresult) {
		if (apiresult.state) {
			// apiresult holds message only as Object, so the raw text msg is parsed again through
			// CommentTypeToken's generic type to read message as a CirCommentVO.
			ApiResult<CirCommentVO> apiresult1 = (ApiResult) (new Gson()).fromJson(msg, new CommentTypeToken(this).getType());
	        activity.addComment((CirCommentVO) apiresult1.message);
			activity.commentEditText.setText("");
		} else {
			ToastUtil.show(activity, apiresult.message.toString());
		}
		activity.sendButton.setEnabled(true);
	}
	CommentCallback(GarreZaCommentActivity cirsaidcommentactivity) {
		super();
		activity = cirsaidcommentactivity;
	}
}
