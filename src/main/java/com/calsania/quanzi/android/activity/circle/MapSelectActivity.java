/*
 * Place picker that asks the AMap location proxy for updates, keeps the first usable fix as
 * searchCenter, then runs a POI search whose results fill the markers list behind a ListView. The
 * search callback replaces the list each time. The list, toggle, next-page and back listeners all
 * hold this activity and read its package fields. Subclasses change the layout through layoutId
 * and extend the location and search callbacks.
 */
package com.calsania.quanzi.android.activity.circle;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Place picker: one location fix, then the places around it, a page at a time; a tapped place goes
 * back to the caller with result code 1 (place, latitude, longitude).
 */
public class MapSelectActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
	List<MapPlace> markers = new ArrayList<MapPlace>();
	LatLonPoint searchCenter;
	PoiSearch.Query poiQuery;
	PoiSearch poiSearch;
	PoiResult poiResult;
	int selectedIndex;
	ListView listView;
	View actionButton;
	private MapPlaceAdapter adapter;
	private LocationManagerProxy locationManager;

	/**
	 * Read by onCreate for setContentView; any layout returned here must contain the views
	 * onCreate looks up.
	 */
	int layoutId() {
		return R.layout.activity_map_select;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId());
		listView = (ListView) findViewById(R.id.map_place_list);
		actionButton = findViewById(R.id.map_toggle);
		adapter = new MapPlaceAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MapSelectItemClickListener(this));
		actionButton.setOnClickListener(new MapSelectToggleClickListener(this));
		findViewById(R.id.map_next_page).setOnClickListener(new MapSelectNextPageClickListener(this));
		findViewById(R.id.map_back).setOnClickListener(new MapSelectBackClickListener(this));
		locationManager = LocationManagerProxy.getInstance(this);
		// Asks the "lbs" provider for updates with a 2000 ms and 15 m minimum spacing;
		// onLocationChanged stops them after the first good fix.
		locationManager.requestLocationData("lbs", 2000, 15, this);
	}

	/** Searches from the first page: around the fix for an empty keyword, else the keyword anywhere. */
	final void search(String keyword) {
		selectedIndex = 0;
		poiQuery = new PoiSearch.Query(keyword, "", "");
		poiQuery.setPageSize(10);
		poiSearch = new PoiSearch(this, poiQuery);
		// The bound is a 2000 m radius around the fix, so searchCenter must be set;
		// onLocationChanged sets it before its empty search.
		if (keyword.isEmpty()) poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, 2000));
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// A non-zero rCode or a null result leaves the earlier places on screen.
		if (rCode != 0 || result == null) {
			ToastUtil.showText(this, "搜索失败");
			return;
		}
		poiResult = result;
		// The list is cleared first, so a new page or search replaces the places instead of adding
		// to them.
		markers.clear();
		for (PoiItem item : result.getPois()) markers.add(new MapPlace(this, item.getTitle(), item.getSnippet()));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only the first fix with error code 0 counts; null or failed fixes wait for the next
		// update.
		if (location == null || location.getAMapException().getErrorCode() != 0 || searchCenter != null) return;
		locationManager.removeUpdates(this);
		searchCenter = new LatLonPoint(location.getLatitude(), location.getLongitude());
		search("");
	}

	@Override
	protected void onDestroy() {
		locationManager.destroy();
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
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
