/*
 * Switches the home page content when a tab button is checked. Each of the four tabs sets the
 * visibility of the settings view and three dividers, sets the pull mode of the shared scroll
 * view, and shows one entry of activity.fragments by index. The three list tabs pull from the end,
 * and each hands the scroll view to its fragment, which returns the refresh listener to install.
 * The data tab turns pulling off and wires the settings view to open the profile editor. A
 * checkedId outside these four changes nothing.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.fragment.MyAblumFragment;
import com.calsania.quanzi.android.fragment.MyGarreZaFragment;
import com.calsania.quanzi.android.fragment.MyFocusFragment;

class HomeTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MyHomePageActivity activity;

    HomeTabChangeListener(MyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = checkedId;
        switch (id) {
            case R.id.rb_mycirsaid:
                activity.settingsView.setVisibility(View.GONE);
                activity.dividerView.setVisibility(View.GONE);
                activity.contentDivider.setVisibility(View.VISIBLE);
                activity.tabDivider.setVisibility(View.VISIBLE);
                activity.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                // fragments[0] must hold a MyGarreZaFragment, or this cast throws
                // ClassCastException; the same index rule holds for slots 1 and 2.
                MyGarreZaFragment myGarreZaFragment = ((MyGarreZaFragment) (activity.fragments[0]));
                activity.scrollView.setOnRefreshListener(myGarreZaFragment.bindScrollView(activity.scrollView));
                activity.setFragment(activity.fragments[0]);
                break;
            case R.id.rb_myablum:
                activity.settingsView.setVisibility(View.GONE);
                activity.dividerView.setVisibility(View.GONE);
                // Only this tab hides contentDivider while keeping tabDivider visible.
                activity.contentDivider.setVisibility(View.GONE);
                activity.tabDivider.setVisibility(View.VISIBLE);
                activity.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                MyAblumFragment myAblumFragment = ((MyAblumFragment) (activity.fragments[1]));
                activity.scrollView.setOnRefreshListener(myAblumFragment.bindScrollView(activity.scrollView));
                activity.setFragment(activity.fragments[1]);
                break;
            case R.id.rb_myfocus:
                activity.settingsView.setVisibility(View.GONE);
                activity.dividerView.setVisibility(View.VISIBLE);
                activity.contentDivider.setVisibility(View.GONE);
                activity.tabDivider.setVisibility(View.GONE);
                activity.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                MyFocusFragment myFocusFragment = ((MyFocusFragment) (activity.fragments[2]));
                // This fragment exposes attachScrollView rather than bindScrollView, but its
                // return value is used the same way, as the refresh listener.
                activity.scrollView.setOnRefreshListener(myFocusFragment.attachScrollView(activity.scrollView));
                activity.setFragment(activity.fragments[2]);
                break;
            case R.id.rb_data:
                activity.settingsView.setVisibility(View.VISIBLE);
                activity.dividerView.setVisibility(View.VISIBLE);
                activity.contentDivider.setVisibility(View.VISIBLE);
                activity.tabDivider.setVisibility(View.GONE);
                // settingsView is shown only on this tab, and it gets a new click listener each
                // time the tab is chosen.
                activity.settingsView.setOnClickListener(new HomeEditOpenListener(this));
                // DISABLED turns pulling off, so the refresh listener left over from the previous
                // tab cannot fire here.
                activity.scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                activity.setFragment(activity.fragments[3]);
                break;
        }
    }
}
