/*
 * Base Activity whose lifecycle callbacks each call super first and then log the callback name at
 * verbose level under logTag. On pause and resume it also passes the activity to StatService and
 * JPushInterface, and on resume it tells EMChatManager the activity resumed. Subclasses that
 * override these callbacks must call super to keep those calls.
 */
package com.calsania.quanzi.android.manager;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.easemob.chat.EMChatManager;
import com.calsania.quanzi.android.util.LogUtils;

public class BaseActivity extends Activity {

    /**
     * Taken from getClass(), so it names the concrete subclass; getCanonicalName gives null for
     * anonymous or local classes.
     */
    public final String logTag = this.getClass().getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.verbose(logTag, "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtils.verbose(logTag, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPause(this);
        JPushInterface.onPause(this);

        LogUtils.verbose(logTag, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        LogUtils.verbose(logTag, "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        
        StatService.onResume(this);
        JPushInterface.onResume(this);
        EMChatManager.getInstance().activityResumed();

        LogUtils.verbose(logTag, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();

        LogUtils.verbose(logTag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();

        LogUtils.verbose(logTag, "onStop");
    }

}
