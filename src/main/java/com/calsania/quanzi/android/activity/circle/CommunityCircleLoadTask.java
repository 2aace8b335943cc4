/*
 * Loads community data for CommunityCircleActivity. A response flagged as successful builds the
 * view pager. A network failure, or a response flagged as failed, writes the message into the
 * header and switches the activity to its error state.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

class CommunityCircleLoadTask extends ApiTask {
    final CommunityCircleActivity activity;

    CommunityCircleLoadTask(CommunityCircleActivity activity, Context context,
            String url, List<NameValuePair> params) {
        super(context, url, params);
        this.activity = activity;
    }

    @Override
    protected void onFailure(String result) {
        // The base failure handling runs first, and then the raw failure text is shown in the
        // header.
        super.onFailure(result);
        activity.headerText.setText(result);
        activity.showErrorState();
    }

    @Override
    protected void onSuccess(String result, ApiResult<Object> apiResult) {
        if (apiResult.state) {
            activity.setupViewPager();
        } else {
            String msg = apiResult.message.toString();
            // Only the exact text 暂无结果 opens the circle selector; any other message is shown as a
            // toast instead. Every failed response, this one included, still ends in the error
            // state.
            if ("暂无结果".equals(msg)) {
                activity.openCircleSelector();
            } else {
                ToastUtil.showToast(activity, msg);
            }
            activity.headerText.setText(msg);
            activity.showErrorState();
        }
    }
}
