/*
 * Receives the server's reply to a cancel-follow request started by
 * FollowListAdapter.cancelFollow, showing a toast and, on success, dropping that user from the
 * adapter's shared list and refreshing the ListView.
 */
package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class CancelFollowTask extends BaseCallback {
    final FollowListAdapter adapter;
    private final Object user;

    CancelFollowTask(FollowListAdapter adapter, int position) {
        this.adapter = adapter;
        // Read once at construction, so position must still be a valid index into users when the
        // task is created.
        this.user = adapter.users.get(position);
    }

    @Override
    protected void onFailure(String error) {
        ToastUtil.showToast(adapter.context, error);
    }

    @Override
    protected void onSuccess(String url, ApiResult<Object> result) {
        if (result.state) {
            // Only a successful reply that carries no message removes the row.
            if (result.message == null) {
                ToastUtil.showToast(adapter.context, "取消关注成功！");
                // Removes the user captured at click time, so earlier removals do not shift the
                // target.
                adapter.users.remove(user);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast(adapter.context, result.message.toString());
        }
    }
}
