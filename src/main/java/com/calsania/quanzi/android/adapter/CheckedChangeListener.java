/*
 * Records a row checkbox's state in the adapter's shared checkedStates map, under the row position
 * fixed when the listener was built, so selection survives view recycling.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    final SelectableUserAdapter adapter;
    private final int position;
    
    CheckedChangeListener(SelectableUserAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
        
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.checkedStates.put(position, isChecked);
    }
}
