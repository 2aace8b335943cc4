/*
 * Opens the current user's own home page when their avatar is tapped in the user list; no extras
 * are passed, unlike the listener for other users.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;

class MyHomePageClickListener2
        implements View.OnClickListener
{
    final UserListAdapter3 adapter;

    MyHomePageClickListener2(UserListAdapter3 helper)
    {
        adapter = helper;
    }

    @Override
    public void onClick(View arg0)
    {
        Intent intent = new Intent(adapter.context, MyHomePageActivity.class);
        adapter.context.startActivity(intent);
    }
}
