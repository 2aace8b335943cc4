// Stand-in for AMap's error type (the location fix's getAMapException()); code 0 means no error.
package com.amap.api.services.core;

public class AMapException extends Exception {
	private final int code;

	public AMapException(int code) {
		this.code = code;
	}

	public int getErrorCode() {
		return code;
	}
}
