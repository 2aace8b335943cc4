/*
 * Loads the friends list and chooses which of five views to show: the empty tip, progress, network
 * error, retry and the list. The loadMore flag decides the layouts for failures. A true state
 * appends the parsed friends, and the tip or the list shows depending on whether the list is
 * empty. Every path hides progress and the network error view, and ends the pull-to-refresh
 * animation.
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

class FriendsListLoadTask extends ApiTask {
    final MyFriendsActivity activity;

    /**
     * Chooses the failure layouts below: true hides the list, false keeps it on screen.
     */
    private final boolean loadMore;

    FriendsListLoadTask(MyFriendsActivity activity, Context context, String url,
                        List paramList, boolean loadMore) {
        super(context, url, paramList);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    protected void onFailure(String message) {
        super.onFailure(message);
        // With loadMore true, a failed request hides every view except the retry view.
        if(loadMore){
            activity.tipView.setVisibility(View.GONE);
            activity.progressView.setVisibility(View.GONE);
            activity.networkErrorView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.retryView.setVisibility(View.VISIBLE);
        }else{
            activity.tipView.setVisibility(View.GONE);
            activity.progressView.setVisibility(View.GONE);
            activity.networkErrorView.setVisibility(View.GONE);
            activity.retryView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            ToastUtil.showMessage(activity.getApplicationContext(), "刷新失败！");
        }
        activity.listView.onRefreshComplete();
    }

    @Override
    protected void onSuccess(String json,
                            ApiResult<Object> apiResult) {
        if (apiResult.state) {
            Gson gson = new Gson();
            ApiResult<List<UserDetailVO>> result = gson.fromJson(json,
                    new FriendsListTypeToken(this).getType());
            activity.friendList.addAll(result.message);
            activity.adapter.notifyDataSetChanged();

            // Emptiness is checked after appending, so it counts old rows too. For example, 0 old
            // and 0 new items shows the tip, while 3 old and 0 new items shows the list.
            boolean empty = activity.friendList.isEmpty();
            activity.tipView.setVisibility(empty ? View.VISIBLE : View.GONE);
            activity.progressView.setVisibility(View.GONE);
            activity.networkErrorView.setVisibility(View.GONE);
            activity.retryView.setVisibility(View.GONE);
            activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        } else {
            // On a false state, loadMore true shows only the tip view, while false keeps the list
            // visible and shows no toast.
            if(loadMore) {
                activity.progressView.setVisibility(View.GONE);
                activity.networkErrorView.setVisibility(View.GONE);
                activity.retryView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
                activity.tipView.setVisibility(View.VISIBLE);
            }else{
                activity.tipView.setVisibility(View.GONE);
                activity.progressView.setVisibility(View.GONE);
                activity.networkErrorView.setVisibility(View.GONE);
                activity.retryView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            }
        }

        activity.listView.onRefreshComplete();
    }
}
