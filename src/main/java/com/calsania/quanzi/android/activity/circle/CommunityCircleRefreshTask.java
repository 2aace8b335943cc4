/*
 * Refreshes community data for CommunityCircleActivity. A response flagged as successful calls
 * refreshFragments to update the existing pages. A network failure, or a response flagged as
 * failed, shows the message in the header and switches the activity to its error state.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

class CommunityCircleRefreshTask extends ApiTask {

    final CommunityCircleActivity activity;

    CommunityCircleRefreshTask(CommunityCircleActivity activity,
            Context context, String url, List<NameValuePair> params) {
        super(context, url, params);
        this.activity = activity;
    }

    @Override
    protected void onFailure(String result) {
        super.onFailure(result);
        activity.headerText.setText(result);
        activity.showErrorState();
    }

    @Override
    protected void onSuccess(String result, ApiResult<Object> apiResult) {
        if (apiResult.state) {
            activity.refreshFragments();
        } else {
            String msg = apiResult.message.toString();
            // Only the exact text 暂无结果 opens the circle selector; any other failure message is
            // shown as a toast. In both cases the error state follows.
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
