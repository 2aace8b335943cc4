/*
 * Loads the list of followed users. On a true state it parses the raw JSON again into a typed
 * list, appends it to the activity's list and refreshes the adapter. A false state shows the
 * server message. Every outcome, failure included, ends the pull-to-refresh animation so the
 * indicator cannot stay spinning.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class FocusListLoadTask extends ApiTask {
    final MyFocusActivity activity;

    FocusListLoadTask(MyFocusActivity activity, Context context, String url,
                      List paramList) {
        super(context, url, paramList);
        this.activity = activity;
    }

    @Override
    protected void onFailure(String message) {
        super.onFailure(message);
        activity.listView.onRefreshComplete();
    }

    @Override
    protected void onSuccess(String json,
                            ApiResult<Object> apiResult) {
        if (apiResult.state) {
            Gson gson = new Gson();
            // The base parse gives only an untyped message, so the raw JSON is parsed again with a
            // TypeToken to get UserDetailVO elements.
            ApiResult<List<UserDetailVO>> result = gson.fromJson(json,
                    new FocusListTypeToken(this).getType());
            // New items are added after whatever the list already holds.
            activity.focusList.addAll(result.message);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showMessage(context, apiResult.message.toString());
        }

        activity.listView.onRefreshComplete();
    }
}
