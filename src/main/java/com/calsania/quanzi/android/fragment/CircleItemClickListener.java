/*
 * Opens the circle detail screen for a tapped child row. It passes the circle's id and name, plus
 * a type key chosen from the title of the group the row sits in.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.entity.vo.CircleVO;

class CircleItemClickListener implements View.OnClickListener {
	final PersonCircleExpandableAdapter adapter;
	private final CircleVO circle;
	private final Context context;
	private final int position;

	CircleItemClickListener(PersonCircleExpandableAdapter adapter, Context context, CircleVO childItem,
			int groupPosition) {
		this.adapter = adapter;
		this.context = context;
		this.circle = childItem;
		this.position = groupPosition;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(context, CircleDataIndexActivity.class);
		intent.putExtra("circleId", circle.id);
		intent.putExtra("circleName", circle.name);
		// If the group title contains 推荐, type_key is 5. Any other title gives 1, so a title
		// without that text sends 1.
		if(!adapter.fragment.groupTitles.get(position).contains("推荐")){
			intent.putExtra("type_key", 1);
		}else{
			intent.putExtra("type_key", 5);
		}
		context.startActivity(intent);
	}
}
