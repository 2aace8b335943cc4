/*
 * Receives the result of a follow request for one row. When the result state is true, it marks the
 * user as a friend and turns the row's button into a disabled followed label. Otherwise it shows
 * the server's message, or the error string on failure.
 */
package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class FriendUpdateCallback
        extends BaseCallback
{
    final UserListAdapter3 adapter;
    private final int position;
    private final FollowViewHolder2 holder;

    FriendUpdateCallback(UserListAdapter3 mAdapter, int position, FollowViewHolder2 holder) {
        super();
        this.adapter = mAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    protected void onFailure(String errorString)
    {
        ToastUtil.show(adapter.context, errorString);
    }

    @Override
    protected void onSuccess(String content2, ApiResult<Object> apiResult)
    {
        if (apiResult.state) {
            // Updating the list entry as well keeps the row followed when getView redraws it,
            // since getView derives the button text, color and enabled state from isFriend.
            adapter.users.get(position).isFriend = true;

            holder.followButton.setEnabled(false);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(adapter.context.getResources()
                    .getColor(R.color.app_theme_2));
        } else {
            ToastUtil.show(adapter.context, apiResult.message.toString());
        }
    }
}
