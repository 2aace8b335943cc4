package com.calsania.quanzi.android.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.circle.HotCircleActivity;
import com.calsania.quanzi.android.activity.garreza.GarreZaNearByActivity;
import com.calsania.quanzi.android.activity.user.LoginActivity;
import com.calsania.quanzi.android.activity.user.RegisterPage1Activity;
import com.calsania.quanzi.android.adapter.UserGridAdapter;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.ScreenUtils;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Screen for users who are not logged in. onResume forwards to the logged-in home screen as soon
 * as a session exists.
 */
public class VisitorIndexActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    List<UserDetailVO> users = new ArrayList<UserDetailVO>();
    private final String recommendPath = "/userlist/findbyrecommend";
    private final String firstRecordParam = "firstRecord";
    private TextView loginButton;
    private TextView registerButton;
    NoScrollGridView userGrid;
    BaseAdapter userAdapter;
    private RelativeLayout nearbyEntry;
    private RelativeLayout hotCircleEntry;
    private PullToRefreshScrollView scrollView;
    private LocationManagerProxy locationManager;
    private boolean located = false;
    private int screenHeight;
    private int reservedHeight;
    View topView;
    View bottomView;
    private TextView retryButton;
    
    /**
     * Gives top and bottom views each the screen height minus the status bar and a fixed 355dp. At
     * density 3, a 75px status bar is 25dp, so 380dp is 1140px; on a 1920px window each view gets
     * 780px.
     */
    private void adjustLayoutHeights(){
        RelativeLayout.LayoutParams topViewParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        RelativeLayout.LayoutParams bottomViewParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
        
        screenHeight = ScreenUtils.getScreenHeight(getWindow());
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);   // 状态栏高度
        if(statusBarHeight == 0)
            statusBarHeight = 50;   // 一般不可能出现状态栏高度为0的情况，这里如果取不到则手动指定
        // Converted to dp so it can be added to the 355dp block before the total is converted back
        // to px. The 50 fallback is treated as px, too.
        statusBarHeight = DensityUtil.px2dip(this, statusBarHeight);
        // 其余区域的高度355dp
        reservedHeight = DensityUtil.dip2px(this, statusBarHeight + 355);
        
        topViewParams.height = screenHeight - reservedHeight;
        bottomViewParams.height = screenHeight - reservedHeight;
        
        topView.setLayoutParams(topViewParams);
        bottomView.setLayoutParams(bottomViewParams);
    }
    
    /**
     * firstRecord 0 asks for the first page of results. The grid and bottom view stay hidden and
     * the top view shows until the task, which gets this activity, changes them.
     */
    final void loadRecommendUsers() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(firstRecordParam, String.valueOf(0)));
        bottomView.setVisibility(View.GONE);
        userGrid.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        new VisitorListTask(this, this, recommendPath, params).execute();
    }
    
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_visitor_index);
        initViews();
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, 2000, 15, this);
    }

    /**
     * The null guard covers the case where location was never requested. Cleanup errors are only
     * printed, so super.onDestroy always runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (locationManager != null) {
                // 移除定位请求
                locationManager.removeUpdates(this);
                // 销毁定位
                locationManager.destroy();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        super.onDestroy();
    }

    public void initViews() {    
        scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        hotCircleEntry = (RelativeLayout) findViewById(R.id.hot_circle_entry);
        nearbyEntry = (RelativeLayout) findViewById(R.id.visitor_nearby_entry);
        topView = findViewById(R.id.top_view);
        bottomView = findViewById(R.id.bottom_view);
        retryButton = (TextView) findViewById(R.id.visitor_retry);
        retryButton.setOnClickListener(new VisitorRetryClickListener(this));
        // Needs topView and bottomView, which are looked up just above.
        adjustLayoutHeights();
        loginButton = (TextView) findViewById(R.id.login_button);
        registerButton = (TextView) findViewById(R.id.register_button);
        userGrid = (NoScrollGridView) findViewById(R.id.user_grid);
        
        nearbyEntry.setOnClickListener(this);
        hotCircleEntry.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // Keeps the grid from taking focus and making the scroll view jump to it.
        userGrid.setFocusable(false);

        userAdapter = new UserGridAdapter(users, this);
        userGrid.setAdapter(userAdapter);
        // Pull-to-refresh is off; the view only scrolls.
        scrollView.setMode(Mode.DISABLED);
        
        userGrid.setOnItemClickListener(new VisitorItemClickListener(this));
        
        loadRecommendUsers();
    }

    @Override
    public void onBackPressed() {
        // home按钮
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        int id = v.getId();
        if (id == R.id.login_button) {
            intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            LogUtils.debug(logTag, "跳转页面:" + LoginActivity.class.getSimpleName());
        }
        else if (id == R.id.register_button) {
            intent = new Intent(this, RegisterPage1Activity.class);
            startActivity(intent);
            LogUtils.debug(logTag, "跳转页面:" + RegisterPage1Activity.class.getSimpleName());
        }
        
        else if (hotCircleEntry.getId() == id) {
            intent = new Intent(this, HotCircleActivity.class);
            startActivity(intent);
            LogUtils.debug(logTag, "跳转页面:" + HotCircleActivity.class.getSimpleName());
        }
        
        else if (nearbyEntry.getId() == id) {
            intent = new Intent(this, GarreZaNearByActivity.class);
            startActivity(intent);
            LogUtils.debug(logTag, "跳转页面:" + GarreZaNearByActivity.class.getSimpleName());
        }
        
    }

    /**
     * The plain LocationListener callbacks are required by the interface; only the AMapLocation
     * overload does any work.
     */
    @Override
    public void onLocationChanged(Location arg0) {
    }

    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }

    @Override
    public void onResume() {
        super.onResume();
        UserSession session = new UserSession(this);
        if(session.isLoggedIn()){
            LogUtils.debug(logTag, "用户已登录，转向" + PersonDataIndexActivity.class.getSimpleName());
            Intent intent = new Intent(this, PersonDataIndexActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only the first fix with error code 0 is saved. located blocks repeats, and updates are
     * removed at once. onDestroy may call removeUpdates and destroy again, inside its try.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && !located &&
                amapLocation.getAMapException().getErrorCode() == 0) {   //获取位置信息
            LogUtils.info(logTag, "定位成功 lat:" + amapLocation.getLatitude() + " \nlon:" + amapLocation
                    .getLongitude());
            located = true;
            UserSession session = new UserSession(this);
            session.saveLocation(new double[]{amapLocation.getLatitude(), amapLocation.getLongitude()});
            
            //定位成功后，移除定位请求
            LogUtils.info(logTag, "移除定位请求");
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }        
    }

}
