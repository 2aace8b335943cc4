// Stand-in for AMap's reverse-geocoded address: that of the nearest place in the table.
package com.amap.api.services.geocoder;

import static com.amap.api.services.core.Places.*;

public class RegeocodeAddress {
	private final String[] row;

	RegeocodeAddress(String[] row) {
		this.row = row;
	}

	public String getFormatAddress() {
		return row[PROVINCE] + row[CITY] + row[ADDRESS];
	}

	public String getProvince() {
		return row[PROVINCE];
	}

	public String getCity() {
		return row[CITY];
	}

	public String getDistrict() {
		return row[DISTRICT];
	}

	public String getAdCode() {
		return row[ADCODE];
	}
}
