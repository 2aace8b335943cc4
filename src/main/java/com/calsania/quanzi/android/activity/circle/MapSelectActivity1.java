/*
 * Map variant of the place picker. It reuses the base activity's fix, search and list, and mirrors
 * each search result as map markers. Typing in the keyword box fires an input-tips request per
 * change, and the search button runs a keyword search. Marker taps go through
 * MapMarkerSelectListener to openNavigation. The MapView is driven by forwarding the activity
 * lifecycle calls to it.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.poisearch.PoiResult;
import com.calsania.quanzi.android.R;

/**
 * The place picker with a map and a keyword box (input tips as suggestions): the places found are
 * markers; a tapped marker shows a bar that returns it, with its own coordinates, to the caller.
 */
public class MapSelectActivity1 extends MapSelectActivity {
	AutoCompleteTextView searchInput;
	private MapView mapView;
	private AMap map;
	TextView chooseBar;

	@Override
	int layoutId() {
		// This layout must also hold the list, toggle, next-page and back views that the base
		// onCreate looks up.
		return R.layout.activity_map_select1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so setContentView has set this layout before the map and search views are
		// found.
		super.onCreate(savedInstanceState);
		mapView = (MapView) findViewById(R.id.map_view);
		// The MapView must get onCreate with the saved state, like the other lifecycle calls
		// forwarded below.
		mapView.onCreate(savedInstanceState);
		map = mapView.getMap();
		chooseBar = (TextView) findViewById(R.id.map_choose);
		map.setOnMarkerClickListener(new MapMarkerSelectListener(this));
		searchInput = (AutoCompleteTextView) findViewById(R.id.map_search_input);
		searchInput.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every change makes a new Inputtips request, with the trimmed text and an empty
				// city.
				new Inputtips(MapSelectActivity1.this, new InputTipsListener(MapSelectActivity1.this)).requestInputtips(s.toString().trim(), "");
			}

			public void afterTextChanged(Editable s) {
			}
		});
		findViewById(R.id.map_search).setOnClickListener(new MapSearchClickListener(this));
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		super.onLocationChanged(location);
		// super sets searchCenter on the first good fix, so the camera moves only once a fix
		// exists, at zoom level 15.
		if (searchCenter != null) map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(searchCenter.getLatitude(), searchCenter.getLongitude()), 15));
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		super.onPoiSearched(result, rCode);
		// This is the same failure test as super, which has already shown the toast.
		if (rCode != 0 || result == null) return;
		// Old markers are removed so the map matches the list.
		map.clear();
		for (PoiItem item : result.getPois()) {
			LatLng at = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
			map.addMarker(new MarkerOptions().position(at).title(item.getTitle()).snippet(item.getSnippet()));
		}
		if (!result.getPois().isEmpty()) map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(result.getPois().get(0).getLatLonPoint().getLatitude(), result.getPois().get(0).getLatLonPoint().getLongitude())));
	}

	/** Returns the marker's place (result code 1, as from the list). */
	void openNavigation(Marker marker) {
		Intent result = new Intent();
		result.putExtra("place", marker.getTitle());
		result.putExtra("latitude", marker.getPosition().latitude);
		result.putExtra("longitude", marker.getPosition().longitude);
		setResult(1, result);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
