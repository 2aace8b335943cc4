/*
 * Routes the app's own broadcasts by action string to the index activity: a new message refreshes
 * the badge, a circle change reloads the circle list, network state toggles the menu view, and the
 * publishing pair sets and clears a static flag. Actions that match none of the branches are
 * ignored.
 */
package com.calsania.quanzi.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsania.quanzi.android.fragment.PersonCircleListFragment;

/**
 * Handles the app's own broadcasts for the index screen. Reloads cast page 0 to
 * PersonCircleListFragment, so that page must stay first.
 */
public class PersonDataIndexReceiver extends BroadcastReceiver {

    final PersonDataIndexActivity activity;
    
    public PersonDataIndexReceiver(PersonDataIndexActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant goes first in each equals, so an intent without an action matches nothing
        // instead of throwing.
        if("com.calsania.quanzi.android.NEW_MESSAGE_ACTION".equals(intent.getAction())) {
            activity.updateMessageBadge();
        }else if("com.calsania.quanzi.android.circlechange".equals(intent.getAction())) {
            ((PersonCircleListFragment)activity.fragments.get(0)).loadCircles(true);
        }else if("com.calsania.quanzi.android.NET_STATE_CHANGE_ACTION".equals(intent.getAction())){
            // Senders must include extras, or getExtras returns null. A missing extra_net_state
            // reads as false and shows the offline bar.
            boolean isConnect = intent.getExtras().getBoolean("extra_net_state");
            if(isConnect)
                activity.hideMenuView();
            else
                activity.showMenuView();
        } else if("com.calsania.quanzi.android.garreza_publishing".equals(intent.getAction())) {
            // The flag is static, so every PersonDataIndexActivity instance sees it, not only this
            // receiver's activity.
            PersonDataIndexActivity.garreZaPublishing = true;
        } else if("com.calsania.quanzi.android.garreza_published".equals(intent.getAction())) {
            PersonDataIndexActivity.garreZaPublishing = false;
            ((PersonCircleListFragment)activity.fragments.get(0)).loadCircles(true);
        }
    }
    
}
