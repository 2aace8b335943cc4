/*
 * Records one row's checkbox state in the adapter's position-keyed map, then refreshes the send
 * button so its selection count follows every tick.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FriendCheckAdapter adapter;
    private final int position;

    CheckChangeListener(FriendCheckAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.checkedStates.put(position, isChecked);
        adapter.activity.updateSendButton();
    }
}
