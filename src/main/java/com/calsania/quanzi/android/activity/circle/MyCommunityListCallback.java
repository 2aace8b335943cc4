package com.calsania.quanzi.android.activity.circle;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

/**
 * Fetches the user's circle list and drives the activity between list, empty and error views.
 */
class MyCommunityListCallback extends ApiTask {

    final MyCommunityListActivity activity;

    MyCommunityListCallback(MyCommunityListActivity activity, Context ctx, String url, List params) {
        super(ctx, url, params);
        this.activity = activity;
    }

    @Override
    protected void onFailure(String msg) {
        // Base handling runs first, then the activity shows the message in its error view and
        // stops the refresh spinner.
        super.onFailure(msg);
        activity.errorText.setText(msg);
        activity.showError();
        activity.listView.onRefreshComplete();
    }

    @Override
    protected void onSuccess(String responseString, ApiResult<Object> result) {

        // The spinner stops before the branch, so it clears on both success and failure.
        activity.listView.onRefreshComplete();

        if (result.state) {
            Gson gson = new Gson();
            // The response is parsed a second time with the concrete list type, because the base
            // result only carries an untyped message.
            ApiResult<List<CircleVO>> apiResult = gson.fromJson(responseString, new CircleListTypeToken(this).getType());
            // Results are appended, not replaced, so a caller that reloads has to clear the list
            // first.
            activity.circleList.addAll(apiResult.message);
            activity.adapter.notifyDataSetChanged();
            activity.showList();
        } else {
            String message = result.message.toString();            
            // This one server message gets the empty view instead of the error view plus a toast.
            if ("暂无结果".equals(message)) activity.showEmpty();
            else {
                ToastUtil.showToast(activity, message);
                activity.errorText.setText(message);
                activity.showError();
            }            
        }
    }
}
