/*
 * The leaf of the province-city-district tree: a name and code pair with no children.
 */
package com.calsania.quanzi.android.entity.po;

/** A district of the area table (assets/province_data.xml). */
public class DistrictModel {
	private String name;
	private String code;

	/**
	 * The no-argument form is for filling the fields through the setters afterwards.
	 */
	public DistrictModel() {
	}

	public DistrictModel(String name, String code) {
		this.name = name;
		this.code = code;
	}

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
}
