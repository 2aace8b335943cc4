package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.garreza.GarreZaByTagActivity;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;

/**
 * Each tag view gets its own listener that keeps that tag.
 */
class GarreZaTagClickListener implements OnClickListener {
	final CommunityGarreZaFragment fragment;
	private final GarreZaTagVO tag;

	GarreZaTagClickListener(CommunityGarreZaFragment fragment, GarreZaTagVO tag) {
		this.fragment = fragment;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), GarreZaByTagActivity.class);
		// Passes the whole tag object under key "cst", so GarreZaTagVO must be passable as an
		// Intent extra.
		intent.putExtra("cst", tag);
		fragment.startActivity(intent);
	}

}
