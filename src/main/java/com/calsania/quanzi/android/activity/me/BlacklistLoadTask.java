/*
 * Runs the blacklist request for BlacklistActivity and picks which of the activity's five views is
 * visible from the outcome. The refresh flag separates a full reload, where a failure swaps the
 * list for the network-error view, from the other mode, where the list stays on screen and a
 * failure only shows a toast. On an accepted reply the activity's users are replaced and the
 * adapter is told to redraw. Both callbacks end by completing the pull-to-refresh.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class BlacklistLoadTask extends ApiTask {
    final BlacklistActivity activity;
    /**
     * True selects the full-screen outcome views; false keeps the list visible and reports a
     * failure only with a toast.
     */
    private final boolean refresh;

    BlacklistLoadTask(BlacklistActivity activity, Context context, String uri, List params, boolean refresh) {
        super(context, uri, params);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void onFailure(String error) {
        super.onFailure(error);
        if (refresh) {
            activity.emptyView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.GONE);
            activity.networkErrorView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.GONE);
            activity.networkErrorView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            ToastUtil.showText(activity.getApplicationContext(), "刷新失败！");
        }
        activity.listView.onRefreshComplete();
    }

    @Override
    protected void onSuccess(String rawData, ApiResult<Object> result) {
        if (result.state) {
            Gson gson = new Gson();
            ApiResult<List<UserDetailVO>> target = gson.fromJson(
                    rawData, new BlacklistListTypeToken(this).getType());
            // Clearing before adding makes each accepted load replace the rows instead of
            // appending, so repeated refreshes never duplicate entries.
            activity.users.clear();
            activity.users.addAll(target.message);
            activity.listAdapter.notifyDataSetChanged();
            activity.loadingView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.GONE);
            activity.networkErrorView.setVisibility(View.GONE);
            // An empty reply shows the empty view in place of the list; e.g. zero users gives
            // emptyView VISIBLE and listView GONE, while three users give the reverse.
            activity.emptyView.setVisibility(activity.users.isEmpty() ? View.VISIBLE : View.GONE);
            activity.listView.setVisibility(activity.users.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            // A refused reply on a full reload shows the empty view, while in the other mode the
            // current list is kept.
            if (refresh) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.loadingView.setVisibility(View.GONE);
                activity.contentView.setVisibility(View.GONE);
                activity.networkErrorView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.contentView.setVisibility(View.GONE);
                activity.networkErrorView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            }
        }
        // Called on every path so the pull-to-refresh header never stays spinning.
        activity.listView.onRefreshComplete();
    }
}
