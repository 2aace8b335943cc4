// Stand-in for AMap's forward-geocoding result (a type only: no forward geocoding is asked for).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
