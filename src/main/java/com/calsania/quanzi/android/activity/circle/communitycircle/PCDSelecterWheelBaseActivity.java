/*
 * Parses the bundled province, city and district XML from assets with a SAX handler. The result
 * becomes the lookup data the wheel picker subclass reads: the ordered province list, each
 * province's city list, each city's district list, and a map from district name to code. It also
 * takes the first province, first city and first district as the starting selection, which the
 * subclass later overrides.
 */
package com.calsania.quanzi.android.activity.circle.communitycircle;

import android.app.Activity;
import android.content.res.AssetManager;

import com.calsania.quanzi.android.entity.po.CityModel;
import com.calsania.quanzi.android.entity.po.DistrictModel;
import com.calsania.quanzi.android.entity.po.ProvinceModel;
import com.calsania.quanzi.android.util.ProvinceXmlHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class PCDSelecterWheelBaseActivity extends Activity {
	protected List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	protected List<CityModel> cities = new ArrayList<CityModel>();
	protected List<DistrictModel> districts = new ArrayList<DistrictModel>();
	protected Map<ProvinceModel, List<CityModel>> provinceCityMap = new HashMap<ProvinceModel, List<CityModel>>();
	protected Map<CityModel, List<DistrictModel>> cityDistrictMap = new HashMap<CityModel, List<DistrictModel>>();
	protected Map<String, String> districtCodeMap = new HashMap<String, String>(); 
	
	protected CityModel currentCity;
	protected DistrictModel currentDistrict;
	protected ProvinceModel currentProvince;
	
	protected void loadProvinceData() {
		AssetManager assets = getAssets();
		try {
			InputStream in = assets.open("province_data.xml");
			SAXParser saxParser = SAXParserFactory.newInstance().newSAXParser();
			ProvinceXmlHandler xmlHandler = new ProvinceXmlHandler();
	        saxParser.parse(in, xmlHandler);
			in.close();
			
			List<ProvinceModel> provinceList = xmlHandler.getProvinces();
			if (provinceList != null && !provinceList.isEmpty()) {
				this.currentProvince = provinceList.get(0);
				List<CityModel> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					this.currentCity = cityList.get(0);
					this.currentDistrict = cityList.get(0).getDistrictList().get(0);
				}
			}
			this.provinces = provinceList;
			for (int i = 0; i < provinceList.size(); i++) {
				List<CityModel> cityList = provinceList.get(i).getCityList();
				for(int j = 0; j < cityList.size(); j++) {
					List<DistrictModel> districtList = cityList.get(j).getDistrictList();
					for(int k = 0; k < districtList.size(); k++) {
						DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(),  districtList.get(k).getCode());
						// Keyed by name, so when two cities hold a district of the same name, only
						// the code parsed last is kept.
						districtCodeMap.put(districtList.get(k).getName(), districtList.get(k).getCode());
					}
					// The maps hold the handler's own list objects rather than copies, so the
					// wheels and these maps index the same district instances.
					cityDistrictMap.put(cityList.get(j), districtList);
				}
				provinceCityMap.put(provinceList.get(i), cityList);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
}
