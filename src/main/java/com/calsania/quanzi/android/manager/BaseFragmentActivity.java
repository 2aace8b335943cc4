/*
 * Support-library counterpart of BaseActivity: each lifecycle callback calls super and then logs
 * its name at verbose level. Pause and resume also pass the activity to StatService and
 * JPushInterface, but onResume here makes no EMChatManager call.
 */
package com.calsania.quanzi.android.manager;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.calsania.quanzi.android.util.LogUtils;

public class BaseFragmentActivity extends FragmentActivity {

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

        // Paired with the StatService and JPushInterface calls in onResume, so subclass overrides
        // must call super to keep both halves of each pair.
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
