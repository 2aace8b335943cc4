// Stand-in for AMap's place search over the place table: text match (empty keyword: all), city, optional circle bound
// (then nearest first, with distances), paged from 0; answered on the main thread with rCode 0.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);
	}

	public static class Query {
		private final String keyword, city;
		private int pageSize = 20, pageNum;

		/**
		 * The category is ignored here, unlike AMap's search, which also filters places by it.
		 */
		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	public static class SearchBound {
		final LatLonPoint center;
		final int radius;

		public SearchBound(LatLonPoint center, int radiusInMeters) {
			this.center = center;
			this.radius = radiusInMeters;
		}
	}

	private Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		ArrayList<PoiItem> all = new ArrayList<PoiItem>();
		for (String[] row : Places.all()) {
			if (!Places.matches(row, query.keyword) || query.city != null && !query.city.isEmpty() && !row[Places.CITY].startsWith(query.city))
				continue;
			PoiItem item = new PoiItem(row[Places.NAME], Places.point(row), row[Places.NAME], row[Places.ADDRESS]);
			if (bound != null) {
				item.setDistance((int) Places.distance(bound.center, item.getLatLonPoint()));
				if (item.getDistance() > bound.radius) continue;
			}
			all.add(item);
		}
		all.sort(Comparator.comparingInt(PoiItem::getDistance));
		int from = Math.min(all.size(), query.pageNum * query.pageSize);
		final PoiResult result = new PoiResult(new ArrayList<PoiItem>(all.subList(from, Math.min(all.size(), from + query.pageSize))),
				(all.size() + query.pageSize - 1) / query.pageSize);
		Places.onMain(() -> listener.onPoiSearched(result, 0));
	}
}
