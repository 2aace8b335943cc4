/*
 * Handles a tap on a circle row. A public circle opens its data page with the circle's id, its
 * name and a type extra, while a non-public one shows the adapter's join dialog.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.entity.vo.CircleVO;

class CircleItemClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    private final CircleVO circle;

    CircleItemClickListener(CircleListAdapter adapter, CircleVO circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        // Only the isPublic flag picks the branch; no login check happens in this listener.
        if(circle.isPublic){
            Intent intent = new Intent(adapter.context, CircleDataIndexActivity.class);
            intent.putExtra("circleId", circle.id);
            intent.putExtra("circleName", circle.name);
            intent.putExtra("type_key", 1);
            adapter.context.startActivity(intent);
        }
        else{
            adapter.showJoinDialog(circle);
        }
    }
}
