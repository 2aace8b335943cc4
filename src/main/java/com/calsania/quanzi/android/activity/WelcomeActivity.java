package com.calsania.quanzi.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.baidu.kirin.CheckUpdateListener;
import com.baidu.kirin.PostChoiceListener;
import com.baidu.kirin.objects.KirinCheckState;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.manager.UpdateDialog;
import com.calsania.quanzi.android.util.FirstLaunchPrefs;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Splash screen. After the update check, the handler gets message 1001 on first launch or 1000
 * otherwise, 1000 ms later.
 */
public class WelcomeActivity extends BaseActivity implements CheckUpdateListener,
PostChoiceListener{
    
    
    private final int splashDelay = 1000;
    private UpdateDialog updateDialogManager;
    private ImageView logoView;
    private Handler splashHandler = new WelcomeHandler(this);
    AlphaAnimation fadeIn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        
        logoView = (ImageView) findViewById(R.id.logo_image);
        updateDialogManager = new UpdateDialog(this,
                getString(R.string.manual_check_update), this);
        // The fade runs from 0 to 1 over 1000 ms, and fillAfter keeps the logo opaque once it
        // ends.
        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(1000);
        fadeIn.setFillEnabled(true);
        fadeIn.setFillAfter(true);
        fadeIn.setAnimationListener(new WelcomeAnimationListener(this));
        logoView.setAnimation(fadeIn);
    }

    @Override
    public void PostUpdateChoiceResponse(JSONObject result) {
        if (isFirstLaunch(this))
            splashHandler.sendEmptyMessageDelayed(1001, splashDelay);
        else 
            splashHandler.sendEmptyMessageDelayed(1000, splashDelay);
    }
    
    protected void goToGuide() {
        Intent guideIntent = new Intent();
        guideIntent.setClass(WelcomeActivity.this, GuideActivity.class);
        startActivity(guideIntent);
        WelcomeActivity.this.finish();
    }
    
    protected boolean isFirstLaunch(Context context) {
        FirstLaunchPrefs firstLaunchPrefs = new FirstLaunchPrefs(context);
        // The flag is stored as a string, and only the exact value "true" counts as a first
        // launch.
        if (firstLaunchPrefs.getIsFirstIn().equals("true")) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Finishing after starting the next screen keeps back from returning to the splash.
     */
    protected void goToMain() {
        UserSession session = new UserSession(this);
        if(session.isLoggedIn()){
            LogUtils.debug(logTag, "用户已登录，转向" + PersonDataIndexActivity.class.getSimpleName());
            Intent intent = new Intent(this, PersonDataIndexActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, VisitorIndexActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void checkUpdateResponse(KirinCheckState state,
            HashMap<String, String> info) {
        // This branch posts no splash message; only PostUpdateChoiceResponse posts one afterwards.
        if (state == KirinCheckState.NEWER_VERSION_FOUND) {
            String updateNote = info.get("note");
            String url = info.get("appurl");
            String version = info.get("version");
            updateDialogManager.show(url, updateNote, version);
        }
        else {
            if (isFirstLaunch(this))
                splashHandler.sendEmptyMessageDelayed(1001, splashDelay);
            else 
                splashHandler.sendEmptyMessageDelayed(1000, splashDelay);
        }
    }

}
