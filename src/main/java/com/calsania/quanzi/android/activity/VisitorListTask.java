/*
 * Loads recommended users for VisitorIndexActivity and switches between its three views. userGrid
 * is shown on success, and bottomView is shown on a failed request or a false state. topView is
 * hidden in every case. On success the parsed list replaces users and the adapter is told to
 * redraw.
 */
package com.calsania.quanzi.android.activity;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

class VisitorListTask extends ApiTask {
    @Override
    protected void onFailure(String reason) {
        visitorIndexActivity.bottomView.setVisibility(View.VISIBLE);
        visitorIndexActivity.topView.setVisibility(View.GONE);
        visitorIndexActivity.userGrid.setVisibility(View.GONE);

        // The views are switched before the base class runs its own failure handling.
        super.onFailure(reason);
    }

    @Override
    protected void onSuccess(String content, ApiResult<Object> result) {
        if (result.state) {
            Gson gson = new Gson();
            // The JSON is parsed again with VisitorListTypeToken so that message becomes a
            // List<UserDetailVO>.
            ApiResult<List<UserDetailVO>> apiResult = gson.fromJson(content, new VisitorListTypeToken(this).getType());


            // Clearing first makes each load replace the list rather than append to it, while the
            // list object itself stays the same.
            visitorIndexActivity.users.clear();
            visitorIndexActivity.users.addAll(apiResult.message);
            visitorIndexActivity.userAdapter.notifyDataSetChanged();


            visitorIndexActivity.topView.setVisibility(View.GONE);
            visitorIndexActivity.bottomView.setVisibility(View.GONE);
            visitorIndexActivity.userGrid.setVisibility(View.VISIBLE);
        } else {
            visitorIndexActivity.bottomView.setVisibility(View.VISIBLE);
            visitorIndexActivity.topView.setVisibility(View.GONE);
            visitorIndexActivity.userGrid.setVisibility(View.GONE);
        }
    }


    final VisitorIndexActivity visitorIndexActivity;

    VisitorListTask(VisitorIndexActivity visitorIndexActivity, Context context, String url, List paramList) {
        super(context, url, paramList);
        this.visitorIndexActivity = visitorIndexActivity;
    }
}
