/*
 * Picks a province, city and district on three linked wheels and returns the choice to the caller.
 * On create it shows a loading pane and asks AMap for location updates. The first good fix
 * supplies an area code, either directly or by reverse geocoding; otherwise a 5-second timeout
 * task keeps the built-in default code. Either path ends in setupProvinces, which loads the area
 * data, preselects the rows matching the code and shows the picker. After that, wheel changes
 * cascade from province to city to district, and confirm returns the name chain and code.
 */
package com.calsania.quanzi.android.activity.circle.communitycircle;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.po.CityModel;
import com.calsania.quanzi.android.entity.po.DistrictModel;
import com.calsania.quanzi.android.view.wheelview.OnWheelChangedListener;
import com.calsania.quanzi.android.view.wheelview.WheelView;
import com.calsania.quanzi.android.view.wheelview.adapters.ArrayWheelAdapter;

public class PCDSelecterWhellActivity extends PCDSelecterWheelBaseActivity implements View.OnClickListener, AMapLocationListener, OnGeocodeSearchListener, OnWheelChangedListener {
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private Button confirmButton;
	private View loadingView;
	private View pickerView;
	/**
	 * Package-visible so LocationTimeoutTask can stop updates. It is assigned only when
	 * startLocation runs while locationDone is still false.
	 */
	LocationManagerProxy locationManager;
	/**
	 * Set by the first accepted fix. The timeout task checks it, so once a fix was taken the
	 * timeout does nothing.
	 */
	boolean locationDone = false;
	
	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		pickerView.setVisibility(View.GONE);
	}
	
	private void showPicker() {
		loadingView.setVisibility(View.GONE);
		pickerView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows the loading view; the wheels fill and show once a location or the timeout calls
	 * setupProvinces.
	 */
	private void startLocation() {
		showLoading();
		if (!locationDone) {
			locationManager = LocationManagerProxy.getInstance(this);
			//此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
			//注意设置合适的定位时间的间隔，并且在合适时间调用removeUpdates()方法来取消定位请求
			locationManager.requestLocationData("lbs", 2000, 15, this);
			// Falls back to the default area code if no location arrives in time
			handler.postDelayed(new LocationTimeoutTask(this), 5000);
		}
	}
	private void bindViews() {
		provinceWheel = (WheelView)findViewById(R.id.province_wheel);
		cityWheel = (WheelView)findViewById(R.id.city_wheel);
		districtWheel = (WheelView)findViewById(R.id.district_wheel);
		confirmButton = (Button)findViewById(R.id.confirm);
		loadingView = findViewById(R.id.load_pannel);
		pickerView = findViewById(R.id.district_picker);
	}
	
	private void addListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * Runs once the area code is settled: it reloads the data and selects the province whose code
	 * equals the first two characters of adCode plus "0000". For example, adCode 440305 selects
	 * the province coded 440000, and with no match index 0 stays. It then cascades through
	 * updateCities and reveals the picker.
	 */
	final void setupProvinces() {
		this.loadProvinceData();
		String provinces[] = new String[this.provinces.size()];
		int defaultProvince = 0;
		for(int i = 0; i < provinces.length; i++) {
			provinces[i] = this.provinces.get(i).getName();
			String provinceCodeDefault = this.adCode.substring(0, 2).concat("0000");
			if (provinceCodeDefault.equals(this.provinces.get(i).getCode())) {
				defaultProvince = i;
			}
		}
		ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(this, provinces);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setCurrentItem(defaultProvince);
		provinceWheel.setVisibleItems(3);
		cityWheel.setVisibleItems(3);
		districtWheel.setVisibleItems(3);		
		this.updateCities();
		showPicker();
	}
	
	/**
	 * Setup-time counterpart of onCityWheelChanged. Unlike it, this preselects the district whose
	 * code equals the whole adCode, falling back to index 0.
	 */
	private void  updateDistricts() {
		int cityIndex = cityWheel.getCurrentItem();
		String[] districts;
		// A province with no cities, or a city with no districts, gets a single blank row and a
		// DistrictModel with a null name. onClick then skips that level when it builds the result.
		if (this.provinceCityMap.get(currentProvince).size() == 0) {
			districts = new String[1];
			districts[0] = "";
			districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
			this.currentDistrict = new DistrictModel(null, null);
			return;
		}
		this.currentCity = this.provinceCityMap.get(currentProvince).get(cityIndex);
		if (this.currentCity.getDistrictList().size() == 0) {
			districts = new String[1];
			districts[0] = "";
			districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
			this.currentDistrict = new DistrictModel(null, null);
			return;
		}
		districts = new String[this.cityDistrictMap.get(currentCity).size()];
		int defaultDistrict = 0;
		for(int i = 0; i < districts.length; i++) {
			districts[i] = this.cityDistrictMap.get(currentCity).get(i).getName();
			if (this.adCode.equals(this.cityDistrictMap.get(currentCity).get(i).getCode())) {
				defaultDistrict = i;
			}
		}
		ArrayWheelAdapter<String> districtAdapter = new ArrayWheelAdapter<String>(this, districts);
		districtWheel.setViewAdapter(districtAdapter);
		districtWheel.setCurrentItem(defaultDistrict);
		this.currentDistrict = this.cityDistrictMap.get(currentCity).get(defaultDistrict);
	}
	
	/**
	 * Setup-time counterpart of onProvinceWheelChanged. It preselects the city whose code equals
	 * the first four characters of adCode plus "00" (adCode 440305 gives 440300, and with no match
	 * index 0), then fills the districts.
	 */
	private void updateCities() {
		int currentProvinceIndex = provinceWheel.getCurrentItem();
		this.currentProvince = this.provinces.get(currentProvinceIndex);
		String cities[];
		if (this.provinceCityMap.get(currentProvince).size() == 0) {
			cities = new String[1];
			cities[0] = "";
			cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
			this.currentCity = new CityModel();
		} else {
			cities = new String[this.provinceCityMap.get(currentProvince).size()];
			int defaultCity = 0;
			for(int i = 0; i < cities.length; i++) {
				cities[i] = this.provinceCityMap.get(currentProvince).get(i).getName();
				String cityCodeDefault = this.adCode.substring(0, 4).concat("00");
				if (cityCodeDefault.equals(this.provinceCityMap.get(currentProvince).get(i).getCode())) {
					defaultCity = i;
				}
			}
			ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(this, cities);
			cityWheel.setViewAdapter(cityAdapter);
			cityWheel.setCurrentItem(defaultCity);
		}
		this.updateDistricts();
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			onProvinceWheelChanged();
		} else if (wheel == cityWheel) {
			onCityWheelChanged();
		} else if (wheel == districtWheel) {
			if (this.currentCity != null && this.cityDistrictMap.get(currentCity).size() != 0) {
				this.currentDistrict = this.cityDistrictMap.get(currentCity).get(newValue);
			} else {
				this.currentDistrict = new DistrictModel(null, null);
			}
		}

	}
	
	/**
	 * Refills the district wheel for the city at the city wheel's position and starts it at the
	 * first district. There is no adCode preselection here, unlike during setup.
	 */
	private void onCityWheelChanged() {
		int cityIndex = cityWheel.getCurrentItem();
		String[] districts;
		if (this.provinceCityMap.get(currentProvince).size() == 0) {
			districts = new String[1];
			districts[0] = "";
			districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
			this.currentDistrict = new DistrictModel(null, null);
		} else {
			this.currentCity = this.provinceCityMap.get(currentProvince).get(cityIndex);

			if (this.currentCity.getDistrictList().size() == 0) {
				districts = new String[1];
				districts[0] = "";
				districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
				this.currentDistrict = new DistrictModel(null, null);
			} else {
				districts = new String[this.cityDistrictMap.get(currentCity).size()];
				int j = 0;
				for(DistrictModel district : this.cityDistrictMap.get(currentCity)) {
					districts[j] = district.getName();
					j++;
				}
				ArrayWheelAdapter<String> districtAdapter = new ArrayWheelAdapter<String>(this, districts);
				districtWheel.setViewAdapter(districtAdapter);
				this.currentDistrict = this.cityDistrictMap.get(currentCity).get(0);		
			}
		}
		// Reset to 0 so the wheel position matches currentDistrict, which was set above to the
		// first entry or to a blank model.
		districtWheel.setCurrentItem(0);
	}
	/**
	 * Refills the city wheel for the newly selected province. It resets that wheel to index 0
	 * before calling onCityWheelChanged, so the districts shown belong to the first city.
	 */
	private void onProvinceWheelChanged() {
		int provinceIndex = provinceWheel.getCurrentItem();
		this.currentProvince = this.provinces.get(provinceIndex);
		String[] cities;
		if (this.provinceCityMap.get(currentProvince).size() == 0) {
			cities = new String[1];
			cities[0] = "";
			cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
			this.currentCity = new CityModel();
		} else {
			cities = new String[this.provinceCityMap.get(currentProvince).size()];
			int j = 0;
			for (CityModel city : this.provinceCityMap.get(currentProvince)) {
				cities[j] = city.getName();
				j++;
			}
			ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(this, cities);
			cityWheel.setViewAdapter(cityAdapter);
		}
		cityWheel.setCurrentItem(0);
		this.onCityWheelChanged();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.confirm:
			Intent intent = new Intent();
			String areaName = "";
			String areaCode = "";
			if (this.currentDistrict.getName() != null && !"".equals(this.currentDistrict.getName())) {
				areaName = currentProvince.getName() + "-" + this.currentCity.getName() + "-" + this.currentDistrict.getName();
				areaCode = this.currentDistrict.getCode();
			} else if (this.currentCity.getName() != null && !"".equals(this.currentCity.getName())) {
				areaName = currentProvince.getName() + "-" + this.currentCity.getName();
				areaCode = this.currentCity.getCode();
			} else {
				areaName = currentProvince.getName();
				areaCode = currentProvince.getCode();
			}
			intent.putExtra("pcd", areaName);
			intent.putExtra("code", areaCode);
			this.setResult(1, intent);
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setFinishOnTouchOutside(false);
		this.setContentView(R.layout.district_wheel);
		this.bindViews();
		this.addListeners();
		this.startLocation();
	}
	
	/**
	 * Default used until a location supplies a code. Setup slices its first two and first four
	 * characters, so it must be at least four characters long.
	 */
	private String adCode = "620105";
	/**
	 * Created while the activity is constructed on the main thread, so the posted timeout runs on
	 * the main looper.
	 */
	private Handler handler = new Handler();
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only reverse lookups are issued in this class, so forward geocode replies need no handling.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult code, int rCode) {
	}

	/**
	 * Only a successful lookup (rCode 0) with a non-null area code replaces the default; the wheels
	 * are filled either way, since locationDone already blocks the timeout task.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult re_result, int rCode) {
		if (rCode == 0 && re_result != null  && re_result.getRegeocodeAddress() != null && re_result.getRegeocodeAddress().getAdCode() != null ) {
			this.adCode = re_result.getRegeocodeAddress().getAdCode();
		}
		this.setupProvinces();
	}

	/**
	 * The platform callback is unused; fixes arrive through the AMapLocation overload below.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null && !locationDone && amapLocation.getAMapException().getErrorCode() == 0) {
			//获取位置信息
			locationDone = true;
			if (amapLocation.getAdCode() == null || amapLocation.getAdCode().isEmpty()) {
				GeocodeSearch search = new GeocodeSearch(this);
				search.setOnGeocodeSearchListener(this);
				RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()),
						200, "autonavi"); 
				search.getFromLocationAsyn(query);
			} else {
				this.adCode = amapLocation.getAdCode();
				this.setupProvinces();
			}
			// Updates stop after the accepted fix, since the code only seeds the starting
			// selection.
			locationManager.removeUpdates(this);
			locationManager.destroy();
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
