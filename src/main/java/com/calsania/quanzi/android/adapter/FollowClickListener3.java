/*
 * Handles a tap on a row's follow button: the follow request goes through only when a user is
 * logged in and the row is not that same user; otherwise a toast explains why nothing happened.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;

import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

class FollowClickListener3
        implements View.OnClickListener
{
    final UserListAdapter3 adapter;
    private final UserDetailVO user;
    private final int position;
    private final FollowViewHolder2 holder;

    FollowClickListener3(UserListAdapter3 mAdapter, UserDetailVO user, int position, FollowViewHolder2 holder)
    {
        this.adapter = mAdapter;
        this.user = user;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        if (new UserSession(adapter.context).isLoggedIn()) {
            // 如果关注的是自己
            if (new UserSession(adapter.context).getUserId().equals(
                    user.id)) {
                ToastUtil.show(adapter.context, "你不能关注自己哦");
            } else {
                // Passes the row position and its view holder so the callback can mark that user
                // as followed and restyle this same button.
                adapter.updateFriendship(position, holder);
            }
        } else {
            ToastUtil.show(adapter.context, "请先登录");
        }
    }
}
