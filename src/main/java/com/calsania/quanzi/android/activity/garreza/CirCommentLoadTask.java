/*
 * Handles the reply to a comment-list request for GarreZaCommentActivity. On success it parses the
 * JSON again into typed comments and puts them at the top of the activity's comment list. On
 * failure, and at the end of every success call, it ends the pull-to-refresh indicator.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class CirCommentLoadTask extends ApiTask {
	final GarreZaCommentActivity	activity;
	CirCommentLoadTask(GarreZaCommentActivity context, Context context2, String requestURL,
			List parameters) {
		super(context2, requestURL, parameters);
		activity = context;
	}
	
	@Override
	protected void onFailure(String info) {
		super.onFailure(info);
		activity.listView.onRefreshComplete();
	}
	
	@Override
	protected void onSuccess(String result ,ApiResult<Object> theresult) {
		if (theresult.state) {
			Gson gson = new Gson();
			// The raw result string is parsed a second time because theresult carries its message
			// only as an untyped Object.
			ApiResult<List<CirCommentVO>> resultdat = gson.fromJson(result, (new CirCommentListTypeToken(this)).getType());
			// Index 0 puts the newly loaded comments above those already shown, and the adapter is
			// then told to redraw.
			activity.comments.addAll(0, resultdat.message);
			activity.commentAdapter.notifyDataSetChanged();
		} else {
			// Only this exact server message shows a toast and closes the screen; any other failed
			// state leaves the screen open without a message.
			if("查看的圈说已不存在".equals(theresult.message.toString())){
				ToastUtil.showMessage(activity, theresult.message.toString());
				activity.finish();
			}
		}
		// This runs on both state branches, so the refresh indicator stops whatever the reply
		// said.
		activity.listView.onRefreshComplete();
	}
}
