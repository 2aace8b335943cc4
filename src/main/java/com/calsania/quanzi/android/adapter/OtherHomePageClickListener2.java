/*
 * Opens another user's home page from a tapped avatar, carrying that user's id in the intent.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

class OtherHomePageClickListener2
        implements View.OnClickListener
{
    final UserListAdapter3 adapter;
    private final UserDetailVO user;

    OtherHomePageClickListener2(UserListAdapter3 helper, UserDetailVO user)
    {
        this.adapter = helper;
        this.user = user;
    }

    @Override
    public void onClick(View arg0)
    {
        Intent intent = new Intent(adapter.context,
                OtherHomePageActivity.class);
        // The id goes under the extra key "userId" and belongs to the user that was bound to the
        // row when getView last drew it.
        intent.putExtra("userId", user.id);
        adapter.context.startActivity(intent);
    }
}
