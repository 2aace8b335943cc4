/*
 * A mutable bean in the province-city-district tree: each ProvinceModel lists CityModels, and each
 * CityModel lists DistrictModels.
 */
package com.calsania.quanzi.android.entity.po;

import java.util.ArrayList;
import java.util.List;

/** A city of the area table with its districts. */
public class CityModel {
	private String name;
	private String code;
	/**
	 * Starts empty rather than null. getDistrictList returns this live list, so callers can add to
	 * it directly; setDistrictList replaces it outright.
	 */
	private List<DistrictModel> districtList = new ArrayList<DistrictModel>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
