/*
 * Plain holder of a place's name and address, together with a reference to a MapSelectActivity.
 */
package com.calsania.quanzi.android.activity.circle;

class MapPlace
{
	String name;
	String address;
	final MapSelectActivity activity;
	
	public MapPlace(final MapSelectActivity activity, final String name, final String address)
	{
	    this.activity = activity;
	    this.address = address;
	    this.name = name;
	}
}
