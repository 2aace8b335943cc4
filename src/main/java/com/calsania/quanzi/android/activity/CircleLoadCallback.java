/*
 * Runs the circle-load request and applies its result to CircleDataIndexActivity. On a successful
 * state, the raw response is parsed again with Gson into a typed CircleVO, stored as the
 * activity's circle, and the content view is shown. On a failed state, or a transport failure, the
 * content is hidden. Both state branches dismiss the loading dialog if it is showing.
 */
package com.calsania.quanzi.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

class CircleLoadCallback extends ApiTask {
    final CircleDataIndexActivity activity;

    CircleLoadCallback(CircleDataIndexActivity activity, Context context,
                       String connUrl, List<NameValuePair> pairs) {
        super(context, connUrl, pairs);

        this.activity = activity;
    }

    @Override
    protected void onFailure(String key) {
        super.onFailure(key);
        // A failed request leaves the content hidden, so stale or empty data is never shown.
        activity.refreshView.setVisibility(View.GONE);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onSuccess(String result, ApiResult<Object> apiResult) {

        if (apiResult.state) {

            Gson gson = new Gson();
            // The base class supplies ApiResult<Object>. Parsing the same text again with
            // CircleTypeToken gives a message that is a CircleVO instead of a generic object.
            ApiResult<CircleVO> objects = gson.fromJson(result,
                    new CircleTypeToken(this).getType());

            activity.circle = objects.message;
            activity.refreshView.setVisibility(View.VISIBLE);

            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } else {
            ToastUtil.show(context, apiResult.message.toString());
            // Only this exact not-found message closes the activity. Any other failure keeps the
            // screen open with its content hidden.
            if ("抱歉!您查找的圈子不存在".equals(apiResult.message.toString())) {
                activity.finish();
            }
            activity.refreshView.setVisibility(View.GONE);
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }

    }

}
