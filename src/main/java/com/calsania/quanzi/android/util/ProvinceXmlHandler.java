/*
 * SAX handler that builds a province, city and district tree from elements matched by their
 * qualified name. startElement creates a model from the name and code attributes and makes it
 * current. endElement attaches the current model to the current parent, so districts must nest in
 * cities and cities in provinces. Text content and the document start are ignored.
 */
package com.calsania.quanzi.android.util;

import com.calsania.quanzi.android.entity.po.CityModel;
import com.calsania.quanzi.android.entity.po.DistrictModel;
import com.calsania.quanzi.android.entity.po.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ProvinceXmlHandler extends DefaultHandler {
	/**
	 * 用来保存解析完成的省份集合
	 */
	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	/**
	 * 当前省
	 */
	ProvinceModel currentProvince = new ProvinceModel();
	/**
	 * 当前市
	 */
	CityModel currentCity = new CityModel();
	/**
	 * 当前县
	 */
	DistrictModel currentDistrict = new DistrictModel();

	/**
	 * 用来获取解析完成后，生成的省份集合
	 */
	public List<ProvinceModel> getProvinces() {
		// Returns the live list itself, which fills as provinces close.
		return provinces;
	}

	public void characters(char[] ch, int start, int length) {
	}

	/**
	 * 结束标签
	 */
	public void endElement(String uri, String localName, String name) {
		// For <province><city><district/></city></province>, the district joins the city at its
		// end tag, the city then joins the province, and the province joins the list.
		if (name.equals("district")) {
			currentCity.getDistrictList().add(currentDistrict);
		} else if (name.equals("city")) {
			currentProvince.getCityList().add(currentCity);
		} else if (name.equals("province")) {
			provinces.add(currentProvince);
		}
	}

	public void startDocument() {
	}

	/**
	 * 遇到开始标签时，生成对应的javabean
	 */
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (name.equals("province")) {
			currentProvince = new ProvinceModel();
			currentProvince.setName(attributes.getValue("name"));
			currentProvince.setCode(attributes.getValue("code"));
			currentProvince.setCityList(new ArrayList<CityModel>());
		} else if (name.equals("city")) {
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue("name"));
			currentCity.setCode(attributes.getValue("code"));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());
		} else if (name.equals("district")) {
			currentDistrict = new DistrictModel();
			currentDistrict.setName(attributes.getValue("name"));
			currentDistrict.setCode(attributes.getValue("code"));
		}
	}

}
