/*
 * Runs the favorites request for FavoritesActivity and sets which of its five views is visible
 * from the outcome. With refresh true, a failure brings up the error view and a refused reply
 * brings up the placeholder view. With refresh false, the list stays visible and only a failure
 * shows a toast. Accepted replies are appended to the activity's favorites before the adapter is
 * told to redraw.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class FavoritesLoadTask extends ApiTask {
    final FavoritesActivity activity;
    /**
     * True selects the full-screen outcome views; false keeps the list on screen.
     */
    private final boolean refresh;

    FavoritesLoadTask(FavoritesActivity activity, Context context,
                      String uri, List params, boolean refresh) {
        super(context, uri, params);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void onFailure(String error) {
        super.onFailure(error);
        if (refresh) {
            activity.placeholderView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.placeholderView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);

            ToastUtil.showText(activity.getApplicationContext(), "刷新失败！");
        }
        activity.listView.onRefreshComplete();
    }

    @Override
    protected void onSuccess(String rawData, ApiResult<Object> result) {
        if (result.state) {
            Gson gson = new Gson();
            ApiResult<List<GarreZaVO>> target = gson.fromJson(
                    rawData, new FavoritesListTypeToken(this).getType());
            // Entries are appended without clearing, so the list holds what the activity already
            // had plus this reply; e.g. 10 existing and 5 received give 15 rows.
            activity.favorites.addAll(target.message);
            activity.favoritesAdapter.notifyDataSetChanged();
            // Success leaves placeholderView unchanged, unlike every other outcome, and keeps
            // emptyView hidden even when the reply has no entries.
            activity.loadingView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        } else {
            if (refresh) {
                activity.placeholderView.setVisibility(View.VISIBLE);
                activity.loadingView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.placeholderView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every path so the pull-to-refresh indicator always stops.
        activity.listView.onRefreshComplete();
    }
}
