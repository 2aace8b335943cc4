// Not an AMap class: the AMap stand-ins' place table (stubs/resources/amap-places.tsv), distances and main-thread replies.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Places {
	public static final int NAME = 0, ADDRESS = 1, PROVINCE = 2, CITY = 3, DISTRICT = 4, LAT = 5, LON = 6, ADCODE = 7;
	private static List<String[]> rows;

	public static synchronized List<String[]> all() {
		if (rows == null) {
			rows = new ArrayList<String[]>();
			try (BufferedReader r = new BufferedReader(new InputStreamReader(Places.class.getResourceAsStream("/amap-places.tsv"), StandardCharsets.UTF_8))) {
				for (String line; (line = r.readLine()) != null;)
					if (!line.startsWith("#") && !line.isBlank()) rows.add(line.split("\t"));
			} catch (Exception e) {
				throw new IllegalStateException("amap-places.tsv", e);
			}
		}
		return rows;
	}

	public static LatLonPoint point(String[] row) {
		return new LatLonPoint(Double.parseDouble(row[LAT]), Double.parseDouble(row[LON]));
	}

	/** Great-circle distance in metres. */
	public static double distance(LatLonPoint a, LatLonPoint b) {
		double p1 = Math.toRadians(a.getLatitude()), p2 = Math.toRadians(b.getLatitude());
		double dp = p2 - p1, dl = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(h));
	}

	public static String[] nearest(LatLonPoint p) {
		String[] best = null;
		for (String[] row : all())
			if (best == null || distance(p, point(row)) < distance(p, point(best))) best = row;
		return best;
	}

	public static boolean matches(String[] row, String keyword) {
		return keyword == null || keyword.isEmpty() || row[NAME].contains(keyword) || row[ADDRESS].contains(keyword);
	}

	public static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
