/*
 * Routes welcome-screen messages to navigation: what 1000 calls goToMain, what 1001 calls
 * goToGuide, and any other value is ignored before the base handleMessage runs. The implicit
 * no-argument Handler constructor binds this handler to the Looper of the thread that creates it,
 * so these calls run on that thread.
 */
package com.calsania.quanzi.android.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                welcomeActivity.goToMain();
                break;
            case 1001:
                welcomeActivity.goToGuide();
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }


    final WelcomeActivity welcomeActivity;
    WelcomeHandler(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
}
