/*
 * The root of the province-city-district tree: a name and code with the cities under it.
 */
package com.calsania.quanzi.android.entity.po;

import java.util.ArrayList;
import java.util.List;

/** A province of the area table with its cities. */
public class ProvinceModel {
	private String name;
	private String code;
	/**
	 * Starts empty, so getCityList can be appended to without a null check; setCityList replaces
	 * the list outright.
	 */
	private List<CityModel> cityList = new ArrayList<CityModel>();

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

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
