/*
 * Listens for broadcasts and, only when the action equals
 * com.calsania.quanzi.action_community_update, tells CommunityCircleActivity to refresh its
 * communities. Any other action it receives is ignored.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommunityUpdateReceiver extends BroadcastReceiver {
    final CommunityCircleActivity activity;

    CommunityUpdateReceiver(CommunityCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.calsania.quanzi.action_community_update"
                .equals(intent.getAction())) {
            activity.refreshCommunities();
        }
    }
}
