/*
 * Reacts to tab selection on the other-user home page. For each of three radio ids, it sets the
 * refresh mode and the empty and footer views, rebinds the refresh listener to the chosen
 * fragment, and then calls switchFragment with the matching entry of the activity's fragments
 * array.
 */
package com.calsania.quanzi.android.activity.other;

import android.view.View;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.fragment.OtherAblumFragment;
import com.calsania.quanzi.android.fragment.OtherGarreZaFragment;
import com.calsania.quanzi.android.fragment.OtherDataFragment;

class RadioTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final OtherHomePageActivity activity;

	RadioTabCheckListener(OtherHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		// An id outside the three tabs matches no case and changes nothing.
		switch (checkId) {
		case R.id.activiTabRadio_1:
			activity.pullToRefreshView.setMode(Mode.PULL_FROM_END);
			activity.emptyView.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.VISIBLE);
			OtherGarreZaFragment circleYouSaidFragment = (OtherGarreZaFragment) activity.fragments[0];
			// The refresh listener is replaced on each switch so that pulls reach the fragment now
			// shown; each fragment gets the same scroll view.
			activity.pullToRefreshView.setOnRefreshListener(circleYouSaidFragment
					.attachRefreshView(activity.pullToRefreshView));
			activity.switchFragment(activity.fragments[0]);
			break;
		case R.id.activiTabRadio_2:
			activity.pullToRefreshView.setMode(Mode.PULL_FROM_END);
			activity.emptyView.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.GONE);
			OtherAblumFragment ablumFragment = (OtherAblumFragment) activity.fragments[1];
			activity.pullToRefreshView.setOnRefreshListener(ablumFragment
					.attachScrollView(activity.pullToRefreshView));
			activity.switchFragment(activity.fragments[1]);
			break;
		case R.id.activiTabRadio_3:
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.footerView.setVisibility(View.GONE);
			// Refresh is turned off on the profile tab, which binds no listener, so a pull there
			// cannot reach the previous tab's listener.
			activity.pullToRefreshView.setMode(Mode.DISABLED);
			OtherDataFragment dataFragment = (OtherDataFragment) activity.fragments[2];
			// Passes the current userDetail, which is still null if the detail request has not
			// succeeded yet.
			dataFragment.setUserDetail(activity.userDetail);
			activity.switchFragment(activity.fragments[2]);
			break;
		}
	}

}
