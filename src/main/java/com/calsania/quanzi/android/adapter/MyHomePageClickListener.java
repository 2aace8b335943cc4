/*
 * Opens the current user's own home page with no extras; the selectable user list attaches it when
 * the avatar belongs to the logged-in user.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;

class MyHomePageClickListener implements View.OnClickListener {
    final SelectableUserAdapter adapter;
    private final Context context;

    MyHomePageClickListener(SelectableUserAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, MyHomePageActivity.class);
        context.startActivity(intent);
    }
}
