/*
 * Estimates the ground distance in metres between two points given in degrees and formats it as
 * metres or whole kilometres.
 */
package com.calsania.quanzi.android.util;

public class GeoUtils {
	public static double distance(double lat1, double lng1, double lat2, double lng2){
		double x, y, out;
		double PI = 3.141592653589793;
		double a = 6371229.0;
		// Uses a flat-earth approximation: the longitude difference is scaled by the cosine of the
		// mean latitude, and both differences are turned into metres on a sphere of radius a.
		x = (lng2-lng1)*PI*a*Math.cos(((lat2+lat1)/2)*PI/180)/180;
		y = (lat2-lat1)*PI*a/180;
		out = Math.hypot(x, y);//两点距离（单位：米）
		return out;
	}
	public static String distanceText(double lat1, double lng1, double lat2, double lng2){
		String distance = null;
		try{
			int d = (int)Math.ceil(distance(lat1,lng1, lat2,lng2));
			if(1000 > d) {
				distance = d + "m";
			}
			else{
				// Integer division truncates, so 1999 m gives "1km".
				distance = (d / 1000) + "km";
			}
		}
		catch (Exception e) {
		}
		return distance;
	}
}
