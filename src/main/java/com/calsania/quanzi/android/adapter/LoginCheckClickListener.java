package com.calsania.quanzi.android.adapter;

import android.app.Dialog;
import android.view.View;

import com.calsania.quanzi.android.util.UserSession;

/**
 * Closes the join dialog and, if no user is logged in, shows the login dialog.
 */
class LoginCheckClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    private final Dialog dialog;

    LoginCheckClickListener(CircleListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel is only called while the dialog is visible.
        if(dialog.isShowing()){
            dialog.cancel();
        }
        UserSession userSession = new UserSession(adapter.context);
        if(!userSession.isLoggedIn()){
            UserSession.showLoginDialog(adapter.context);
        }
    }
}
