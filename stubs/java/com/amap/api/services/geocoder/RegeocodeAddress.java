// Stand-in for AMap's reverse-geocoded address: that of the nearest place in the table.
package com.amap.api.services.geocoder;

import static com.amap.api.services.core.Places.*;

public class RegeocodeAddress {
	private final String[] row;

	RegeocodeAddress(String[] row) {
		this.row = row;
	}

	public String getAdCode() {
		return row[ADCODE];
	}
}
