/*
 * Handles the praise list request for PraiseMeActivity. On a successful state the JSON is parsed
 * again with PraiseListTypeToken, appended to activity.users, and the adapter is notified. A false
 * state shows the server message. Both outcomes, as well as a request failure, end the list's
 * refresh.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取赞列表异步回调。
 */
class PraiseLoadCallback extends ApiTask {
    final PraiseMeActivity activity;

    PraiseLoadCallback(PraiseMeActivity activity, Context context, String tips, List paramList) {
        super(context, tips, paramList);
        this.activity = activity;
    }

    @Override
    protected void onFailure(String callback) {
        super.onFailure(callback);
        activity.listView.onRefreshComplete();
    }

    @Override
    protected void onSuccess(String jsonData, ApiResult<Object> result) {
        if (result.state) {
            Gson gson = new Gson();
            Type type = new PraiseListTypeToken(this).getType();
            // Parsed a second time because result carries message only as Object; the token yields
            // List<UserDetailVO>.
            ApiResult<List<UserDetailVO>> apiResult = gson.fromJson(jsonData, type);
            activity.users.addAll(apiResult.message);
            activity.adapter.notifyDataSetChanged();
        } else {
            // Unlike the popularity callback, a false state here shows the server message, using
            // the context held by ApiTask.
            ToastUtil.show(context, result.message.toString());
        }
        // Runs for both states, so the pull-to-refresh indicator never stays spinning after a
        // reply.
        activity.listView.onRefreshComplete();
    }
}
