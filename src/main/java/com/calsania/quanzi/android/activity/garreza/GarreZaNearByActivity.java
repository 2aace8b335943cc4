/*
 * Lists items near the user in a pull-to-refresh list that pages in both directions. onCreate
 * reads a saved location, wires up the list and calls startLocating. startLocating either requests
 * a fix from AMap and posts a runnable for 10 seconds later, or, once located, loads the first
 * page directly. The first error-free fix is saved through UserSession, read back into location,
 * and followed by stopping updates and loading the first page. Each request carries latitude and
 * longitude when known, plus a lastDate cursor taken from the ends of cirSaids, the list the
 * adapter is built on.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.GarreZaAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GarreZaNearByActivity extends BaseActivity implements AMapLocationListener{

	private ImageView backButton;
	private TextView titleText;
	
	PullToRefreshListView listView;
	GarreZaAdapter adapter;
	View loadingView, errorView;
	TextView reloadText, emptyText;
	/**
	 * Set by the first error-free fix, after which startLocating skips the location request.
	 */
	boolean located = false;
	
	/**
	 * The adapter is built on this list object; index 0 and the last index supply the cursors for
	 * loadNewer and loadMore.
	 */
	List<GarreZaVO> cirSaids = new ArrayList<GarreZaVO>();
	
	private LocationManagerProxy locationManager;
	

	private final String newUrl="/garreza/findcirsaidbynearwithnew";
	private final String moreUrl="/garreza/findcirsaidbynearwithmore";
	private final String latitudeKey="latitude";
	private final String longitudeKey="longitude";
	private final String lastDateKey="lastDate";
	/**
	 * Holds latitude then longitude as strings from UserSession. While it is null, requests leave
	 * out the coordinates.
	 */
	private String[] location;
	
	final void startLocating(){
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		if(locationManager == null)
			locationManager = LocationManagerProxy.getInstance(this);
		
		if(!located){
			// Asks AMap's "lbs" provider for updates at a 2000 ms interval and a 15-unit minimum
			// distance, with this activity as listener.
			locationManager.requestLocationData("lbs", 2000, 15, this);
			// The runnable is posted whether or not a fix arrives before it runs.
			new Handler().postDelayed(new LocationFailedRunnable(this), 10000);
		} else loadInitial();
	}
	
	final void loadNewer(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if(location != null){
			params.add(new BasicNameValuePair(latitudeKey, location[0]));
			params.add(new BasicNameValuePair(longitudeKey, location[1]));
		}
		
		// Uses the newest item's time as the cursor; an empty list asks for the newest page.
		params.add(new BasicNameValuePair(lastDateKey, cirSaids.isEmpty() ? TimeUtil.formatTimestamp(new Date())
				: TimeUtil.formatFileTimestamp(cirSaids.get(0).pubDateTime)));
		
		// With an empty list the request goes to moreUrl, the same endpoint loadInitial uses,
		// instead of newUrl.
		new NearByRefreshLoadCallback(this, this, cirSaids.isEmpty() ? moreUrl : newUrl, params).execute();
	}

	final void loadMore(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if(location != null){
			params.add(new BasicNameValuePair(latitudeKey, location[0]));
			params.add(new BasicNameValuePair(longitudeKey, location[1]));
		}
		// Uses the oldest item's time (or now, for an empty list) as the cursor to page backward.
		params.add(new BasicNameValuePair(lastDateKey, cirSaids.isEmpty() ? TimeUtil.formatTimestamp(new Date())
				: TimeUtil.formatFileTimestamp(cirSaids.get(cirSaids.size() - 1).pubDateTime)));
		new NearByLoadMoreCallback(this, this,moreUrl, params).execute();	
	}
	
	/**
	 * Always uses the current time as the cursor and moreUrl as the endpoint.
	 */
	private void loadInitial(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if(location != null){
			params.add(new BasicNameValuePair(latitudeKey, location[0]));
			params.add(new BasicNameValuePair(longitudeKey, location[1]));
		}
		params.add(new BasicNameValuePair(lastDateKey, TimeUtil.formatTimestamp(new Date())));
		 new NearByLoadCallback(this, this,moreUrl, params).execute();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		location = new UserSession(this).getLocation();
		setContentView(R.layout.activity_list);
		ImageLoader.init(this);
		errorView = findViewById(R.id.layout_load_error);
		loadingView = findViewById(R.id.layout_loading);
		reloadText = (TextView) findViewById(R.id.txt_retry);
		emptyText = (TextView) findViewById(R.id.txt_empty);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(R.string.near_by);
		backButton = (ImageView) findViewById(R.id.btn_back);
		reloadText.setOnClickListener(new NearByRetryClickListener(this));
		backButton.setOnClickListener(new NearByCloseClickListener(this));
		
		listView = (PullToRefreshListView) findViewById(R.id.list_garreza);
		adapter = new GarreZaAdapter(cirSaids,this);
		adapter.setCollected(false);

		listView.setMode(Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		
		startLocating();
	}

	/**
	 * An instance initializer runs at construction, before onCreate, so the listener already
	 * exists when setOnRefreshListener is called.
	 */
	private OnRefreshListener2<ListView> refreshListener = new NearByRefreshListener(this);

	
	@Override
	protected void onDestroy() {

		// Any exception from removing updates or destroying the proxy, which onLocationChanged may
		// already have done, is printed and swallowed so super.onDestroy() still runs.
		try {
			if (locationManager != null) {
				locationManager.removeUpdates(this);
				locationManager.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only a non-null fix with error code 0 counts, and once located is set, later callbacks
		// do nothing.
		if(location != null  && !located && location.getAMapException().getErrorCode() == 0){  
			
			located = true;
			// The fix is saved and then read back, so location gets the string form UserSession
			// returns.
			new UserSession(this).saveLocation(new double[]{location.getLatitude(), location.getLongitude()});
			this.location = new UserSession(this).getLocation();
			
            {
            	LogUtils.info(logTag, "移除定位请求");
            	locationManager.removeUpdates(this);
            	locationManager.destroy();
            	loadInitial();
            }
            
        }
	}

	/**
	 * The provider callbacks are required by the listener interface and are left empty.
	 */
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
