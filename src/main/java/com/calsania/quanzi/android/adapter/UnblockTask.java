/*
 * Handles the reply to an unblock request issued through a BlacklistClickListener, reaching the
 * adapter's users list and context through that listener. On success it removes the user captured
 * at construction and refreshes the adapter; a failure or a refused reply is shown as a long
 * toast.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.Toast;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;

class UnblockTask extends BaseCallback {
    final BlacklistClickListener listener;
    private final Object user;

    UnblockTask(BlacklistClickListener listener, int position) {
        this.listener = listener;
        // Read once here, so position must be a valid index into the adapter's list when the task
        // is built.
        this.user = listener.adapter.users.get(position);
    }

    @Override
    protected void onFailure(String error) {
        Toast.makeText(listener.adapter.context, error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onSuccess(String url, ApiResult<Object> result) {
        if (result.state) {
            // Removes the user captured at click time, so earlier removals do not shift the target.
            listener.adapter.users.remove(user);
            Toast.makeText(listener.adapter.context, "取消屏蔽成功", Toast.LENGTH_LONG).show();
            listener.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(listener.adapter.context, result.message.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
