/*
 * When the welcome animation ends, asks StatUpdateAgent to check for an app update, passing
 * WelcomeActivity both as the context and as the third argument. Start and repeat events do
 * nothing.
 */
package com.calsania.quanzi.android.activity;

import android.view.animation.Animation;

import com.baidu.kirin.StatUpdateAgent;

class WelcomeAnimationListener implements Animation.AnimationListener {
    final WelcomeActivity welcomeActivity;

    WelcomeAnimationListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        StatUpdateAgent.checkUpdate(welcomeActivity, true, welcomeActivity);
    }
}
