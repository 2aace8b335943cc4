/*
 * Handles a tap on a row's heart icon. It sends either a praise or an unpraise request, passing
 * the row's holder so the reply can update its icon and count.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class PraiseClickListener  implements OnClickListener {
	final GarreZaAdapter adapter;
	private final int position;
	private final GarreZaViewHolder holder;
	
	PraiseClickListener(GarreZaAdapter adapter,int position,GarreZaViewHolder holder){
		this.adapter=adapter;	
		this.position=position;
		this.holder=holder;
	}

	@Override
	public void onClick(View v) {
		// The post's isParise is read at tap time, so a post already praised goes to the unpraise
		// path.
		if(adapter.getGarreZa(position).isParise){
			adapter.togglePraiseWithFeedback(holder, position);	
		}else{
			adapter.togglePraise(holder, position);
		}
	}
}
