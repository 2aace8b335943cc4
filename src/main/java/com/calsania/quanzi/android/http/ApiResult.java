package com.calsania.quanzi.android.http;

import java.io.Serializable;

/**
 * Reply envelope that Gson fills by field name: a state flag, a typed message, and an extra
 * message2 value.
 */
public class ApiResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean state;
	public T message;
    public Object message2;
	public ApiResult() {
	}
	public ApiResult(boolean state, T message) {
		super();
		this.state = state;
		this.message = message;
	}
	
}
