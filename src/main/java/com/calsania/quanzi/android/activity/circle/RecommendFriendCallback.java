/*
 * Handles a reply for the recommended friends list. The showProgress flag is true for a reload
 * from the placeholder and false for a pull-to-refresh, as the listeners here pass it. It decides
 * whether this reply also switches between the placeholder, loading and list views.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

class RecommendFriendCallback extends ApiTask {

    final RecommendFriendActivity activity;
    private final boolean showProgress;

    RecommendFriendCallback(RecommendFriendActivity activity, Context ctx, String url, List params, boolean tag) {
        super(ctx, url, params);
        this.activity = activity;
        this.showProgress = tag;
    }

    @Override
    protected void onFailure(String msg) {
        activity.listView.onRefreshComplete();
        // Only a flagged load falls back to the placeholder on failure. A pull-to-refresh failure
        // keeps the list on screen.
        if (showProgress) {
            activity.placeholderView.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
        }
        // Base failure handling runs last, after the views have been set.
        super.onFailure(msg);
    }

    @Override
    protected void onSuccess(String responseString, ApiResult<Object> result) {
        if (result.state) {
            Gson gson = new Gson();
            ApiResult<List<UserDetailVO>> apiResult = gson.fromJson(
                    responseString, new UserDetailListTypeToken(this).getType());
            // Users are appended to userList, so each successful load adds to what is already
            // listed.
            activity.userList.addAll(apiResult.message);
            activity.adapter.notifyDataSetChanged();
            if (showProgress) {
                activity.placeholderView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            }
        } else {
            // A refused reply shows the list whatever the flag, with whatever users it already
            // held.
            activity.placeholderView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
        // The refresh spinner stops after a success and after a refusal alike.
        activity.listView.onRefreshComplete();
    }
}
