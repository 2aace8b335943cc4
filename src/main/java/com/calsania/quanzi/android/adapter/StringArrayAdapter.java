/*
 * Feeds a fixed array of strings to a list or spinner. Each string is shown in the text view of a
 * dropdown item layout, and the array index serves as both the item position and the id.
 */
package com.calsania.quanzi.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsania.quanzi.android.R;

public class StringArrayAdapter extends BaseAdapter {

	private LayoutInflater inflater ;
	private String[] items;

	public StringArrayAdapter(){}
	
	public StringArrayAdapter(Context context,String[] items){
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException for a position outside the array; getItem and getView
	 * both go through here.
	 */
	public String getItemAt(int position){
		return items[position];
	}
	  
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}


	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View view = null;
		// A recycled view is reused as it is, so only the first call for each row slot inflates
		// the layout.
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_spinner_dropdown, null);
		} else {
			view = convertView;
		}
		TextView text = (TextView)view.findViewById(R.id.item_spinner_dropdown_sex);
		text.setText(getItemAt(position));
		return view;
	}

}
