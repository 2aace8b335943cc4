/*
 * Opens GarreZaByTagFromCircleActivity for one tag shown in the GarreZa fragment. The intent
 * carries the tag under "cst" and the fragment's circleId under "circleId", and the fragment
 * starts it.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.garreza.GarreZaByTagFromCircleActivity;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;

class SaidTagClickListener implements View.OnClickListener {
	private final GarreZaTagVO tag;
	final GarreZaFragment fragment;
	/**
	 * Each listener holds a single tag, so one instance is needed for each tag view.
	 */
	SaidTagClickListener(GarreZaFragment fragment, GarreZaTagVO tag) {
		this.fragment = fragment;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), GarreZaByTagFromCircleActivity.class);
		// The tag goes in as an extra, so GarreZaTagVO must be Serializable or Parcelable.
		intent.putExtra("cst", tag);
		intent.putExtra("circleId", fragment.circleId);
		fragment.startActivity(intent);
	}
}
