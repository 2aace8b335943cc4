// Stand-in for AMap's place search result: one page of places and the page count.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
	private final ArrayList<PoiItem> pois;
	private final int pageCount;

	PoiResult(ArrayList<PoiItem> pois, int pageCount) {
		this.pois = pois;
		this.pageCount = pageCount;
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}

	public int getPageCount() {
		return pageCount;
	}
}
