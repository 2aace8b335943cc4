/*
 * Handles the popularity list request for MyPopularityActivity. On a successful state the JSON is
 * parsed again with PopularityListTypeToken into UserDetailVO items. The items are appended to
 * activity.users and the adapter is notified. Whatever the outcome, the pull-to-refresh view is
 * told that the refresh has finished.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.lang.reflect.Type;
import java.util.List;

class PopularityLoadCallback extends ApiTask {
    final MyPopularityActivity activity;

    PopularityLoadCallback(MyPopularityActivity activity, Context context, String tips, List paramList) {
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
            Type type = new PopularityListTypeToken(this).getType();
            // The reply is parsed a second time because result exposes message only as Object; the
            // type token recovers the typed list.
            ApiResult<List<UserDetailVO>> apiResult = gson.fromJson(jsonData, type);
            // New items are appended to the existing list, so any clearing of the list has to
            // happen before the request.
            activity.users.addAll(apiResult.message);
            activity.adapter.notifyDataSetChanged();
        }
        // Reached for both states, so the refresh indicator stops even when state is false, a case
        // that shows no message here.
        activity.listView.onRefreshComplete();
    }
}
