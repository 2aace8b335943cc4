// Stand-in for AMap's input tip: a place of the table whose name or address holds the typed text.
package com.amap.api.services.help;

public class Tip {
	private final String name;

	Tip(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
