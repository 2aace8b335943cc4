/*
 * Keeps one process-wide, lazily created list of activities in the order they were pushed. The
 * most recent one can be finished with pop, or all of them with finishAll.
 */
package com.calsania.quanzi.android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	private List<Activity> list;
	private static ActivityStack instance;
	
	private ActivityStack() {
		list = new ArrayList<Activity>();
	}
	
	public static ActivityStack getInstance() {
		if( instance == null ) {
			instance = new ActivityStack();
		}
		return instance;
	}
	
	public void push(Activity activity) {
		list.add(activity);
	}
	
	public void clear() {
		list.clear();
	}
	
	public void pop() {
		if( list.size() > 0 ) {
			Activity activity = list.get(list.size() - 1);
			list.remove(activity);
			// It is removed from the list before finish is called, so the list no longer holds it
			// once it closes.
			activity.finish();
		}
	}

	public void finishAll(){
		for(Activity each : list){
			each.finish();
		}
		// Clearing after the loop drops every reference, so finished activities are not kept in
		// the list.
		list.clear();
	}
}
