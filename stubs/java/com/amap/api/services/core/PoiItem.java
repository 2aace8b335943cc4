// Stand-in for AMap search's PoiItem: one place of the table.
package com.amap.api.services.core;

public class PoiItem {
	private final LatLonPoint point;
	private final String title, snippet;
	private int distance = -1;

	/**
	 * The id is dropped here; AMap's PoiItem keeps it.
	 */
	public PoiItem(String id, LatLonPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/** Metres from the search centre, -1 without a bound. */
	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}
}
