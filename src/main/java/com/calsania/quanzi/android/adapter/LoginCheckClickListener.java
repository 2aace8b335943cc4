/*
 * Runs on the join dialog's positive button, using the adapter's context for the session check,
 * the login dialog and the join task.
 */
package com.calsania.quanzi.android.adapter;

import android.app.Dialog;
import android.view.View;

import com.calsania.quanzi.android.activity.JoinCircleTask;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Closes the join dialog; joins the circle, or shows the login dialog if no user is logged in.
 */
class LoginCheckClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    private final Dialog dialog;
    private final CircleVO circle;

    LoginCheckClickListener(CircleListAdapter adapter, Dialog dialog, CircleVO circle) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        // Closing first means the join prompt is gone in both branches, before the login dialog
        // appears or the request starts.
        if(dialog.isShowing()){
            dialog.cancel();
        }
        // Login state is read at tap time, not when the dialog was built.
        UserSession userSession = new UserSession(adapter.context);
        if(!userSession.isLoggedIn()){
            UserSession.showLoginDialog(adapter.context);
        }else{
            // Sends the circle id and the current user's id as form pairs named "circle.id" and
            // "userDetail.id" to the "/circle/adduser" path.
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("circle.id", circle.id));
            params.add(new BasicNameValuePair("userDetail.id", userSession.getUserId()));
            new JoinCircleTask(null, adapter.context, circle).execute("/circle/adduser", params);
        }
    }
}
