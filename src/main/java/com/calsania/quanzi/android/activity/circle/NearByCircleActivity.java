/*
 * Locates the device through the AMap location proxy. Once a valid fix arrives, it stores the fix
 * in UserSession and builds a three-page view pager of NearByGarreZaFragment, NearByAblumFragment
 * and NearByMemberFragment, with a loading panel shown until then. The located flag makes both the
 * location request and the pager setup happen at most once per activity. Tapping a tab switches to
 * its page, or refreshes that page if it is already shown.
 */
package com.calsania.quanzi.android.activity.circle;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.IndexFragmentPagerAdapter;
import com.calsania.quanzi.android.fragment.NearByAblumFragment;
import com.calsania.quanzi.android.fragment.NearByGarreZaFragment;
import com.calsania.quanzi.android.fragment.NearByMemberFragment;
import com.calsania.quanzi.android.manager.BaseFragmentActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.anim.AccordionTransformer;

import java.util.ArrayList;
import java.util.List;

public class NearByCircleActivity extends BaseFragmentActivity implements
        View.OnClickListener, AMapLocationListener {
    private TextView titleView;
    private ImageView actionButton;
    private TextView relocateButton;
    private TextView loadingText;
    private TextView errorText;
    private ImageView backButton;
    ViewPager viewPager;
    private View loadingContainer;
    private View errorView;
    private View contentView;
    private View progressView;

    private LinearLayout tabGarreZaLayout;
    private LinearLayout tabAlbumLayout;
    private LinearLayout tabMemberLayout;

    LocationManagerProxy locationManager;
    /**
     * Set to true on the first accepted fix and never reset. After that, later fixes are ignored
     * and requestLocation does nothing.
     */
    boolean located = false;
    /**
     * Filled only by setupFragments, in the order garreza, album, member. The casts in onClick on
     * indexes 0, 1 and 2 depend on this order.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    private ViewPager.OnPageChangeListener pageChangeListener = new NearByCirclePageListener(
            this);

    ImageView tabIndicator;
    /**
     * Display width in pixels, filled by adjustIndicatorWidth. Like tabIndicator and viewPager it
     * is package-private, so classes in this package such as NearByCirclePageListener can reach
     * it.
     */
    int screenWidth;
    /**
     * The Handler is created on the thread that constructs the activity, so the timeout task
     * posted through it runs on that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Does nothing once a fix has been accepted. Otherwise it shows the loading panel, requests
     * updates from the lbs provider with the arguments 2000 and 15 and this activity as the
     * listener, and schedules a LocationTimeoutTask to run 10000 ms later.
     */
    private void requestLocation() {
        if (!located) {
            showLoading();
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationData("lbs", 2000, 15, this);
            LogUtils.info(logTag, "请求定位");
            handler.postDelayed(new LocationTimeoutTask(this), 10000);
        }
    }

    /**
     * Splits the screen width, minus dip2px(60), into three equal tab slots. Example: on a
     * 1080-pixel screen where dip2px returns 180, each indicator is (1080 - 180) / 3 = 300 pixels
     * wide.
     */
    private void adjustIndicatorWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabIndicator
                .getLayoutParams();
        lp.width = (screenWidth - DensityUtil.dip2px(getApplicationContext(),
                60)) / 3;
        tabIndicator.setLayoutParams(lp);
    }

    /**
     * Builds the three pages and swaps the loading panel for the content. It is called only from
     * the accepted-fix path, so the fragments list is filled just once.
     */
    private void setupFragments() {
        fragments.add(new NearByGarreZaFragment());
        fragments.add(new NearByAblumFragment());
        fragments.add(new NearByMemberFragment());
        IndexFragmentPagerAdapter myPagerAdapter = new IndexFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);
        // The limit equals size - 1, here 2, so all three pages stay created while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setOnPageChangeListener(pageChangeListener);
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        contentView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the error panel inside the status container. It is package-private so other classes in
     * this package can call it; nothing in this class calls it.
     */
    final void showError() {
        progressView.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == backButton.getId()) {
            this.finish();
        } else if (id == relocateButton.getId()) {
            requestLocation();
        } else if (id == tabGarreZaLayout.getId()) {
            // Tapping the tab of the page already shown refreshes that fragment; tapping any other
            // tab only switches the page.
            if (viewPager.getCurrentItem() == 0) {
                ((NearByGarreZaFragment) fragments.get(0)).refresh();
            } else {
                viewPager.setCurrentItem(0);
            }
        } else if (id == tabAlbumLayout.getId()) {
            if (viewPager.getCurrentItem() == 1) {
                ((NearByAblumFragment) fragments.get(1)).refresh();
            } else {
                viewPager.setCurrentItem(1);
            }
        } else if (id == tabMemberLayout.getId()) {
            if (viewPager.getCurrentItem() == 2) {
                ((NearByMemberFragment) fragments.get(2)).refresh();
            } else {
                viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_circle);

        titleView = (TextView) findViewById(R.id.text_title);
        titleView.setText(getString(R.string.nearby_demands));
        backButton = (ImageView) findViewById(R.id.button_left);

        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingText.setText(getString(R.string.loading_nearby_community));
        errorText = (TextView) findViewById(R.id.text);
        errorText.setText(getString(R.string.load_nearby_community_error));

        contentView = findViewById(R.id.content);
        progressView = findViewById(R.id.status_container);
        actionButton = (ImageView) findViewById(R.id.button_right);
        actionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        ImageLoader.init(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabIndicator = (ImageView) findViewById(R.id.seg_tab_indicator);

        tabGarreZaLayout = (LinearLayout) findViewById(R.id.seg_tab_cir_said);
        tabAlbumLayout = (LinearLayout) findViewById(R.id.seg_tab_album);
        tabMemberLayout = (LinearLayout) findViewById(R.id.seg_tab_nearby_member);
        loadingContainer = findViewById(R.id.loading);
        errorView = findViewById(R.id.error);
        relocateButton = (TextView) findViewById(R.id.retry);

        relocateButton.setOnClickListener(this);

        tabGarreZaLayout.setOnClickListener(this);
        tabAlbumLayout.setOnClickListener(this);
        tabMemberLayout.setOnClickListener(this);

        viewPager.setPageTransformer(true, new AccordionTransformer());
        // Must run after tabIndicator has been found, because it reads and rewrites that view's
        // layout params.
        adjustIndicatorWidth();

        // Location is requested last, once every view used by showLoading and setupFragments has
        // been looked up.
        requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from the proxy calls is printed rather than propagated, so onDestroy still
        // completes. If a fix was accepted, these calls repeat the removal and destruction already
        // done at that point.
        try {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plain Location callbacks are ignored; only the AMapLocation overload handles fixes.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix is accepted only when it is non-null, no earlier fix was accepted and its AMap
        // error code is 0. Any other callback is dropped, and the loading panel stays up.
        if (location != null && !located
                && location.getAMapException().getErrorCode() == 0) {
            LogUtils.info(logTag, "定位成功 lat:" + location.getLatitude() + " \nlon:"
                    + location.getLongitude());
            // located is set first, so from here on both the guard above and requestLocation skip
            // their work.
            located = true;
            UserSession session = new UserSession(this);
            // The fix is saved as a two-element array, latitude first and then longitude.
            session.saveLocation(new double[] { location.getLatitude(),
                    location.getLongitude() });

            LogUtils.info(logTag, "移除定位请求");
            locationManager.removeUpdates(this);
            locationManager.destroy();

            setupFragments();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
