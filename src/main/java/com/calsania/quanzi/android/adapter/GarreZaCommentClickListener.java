/*
 * Opens the comment screen for a post, passing the whole post object. Logged-out users get the
 * login dialog instead, and taps on your own post do nothing.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.garreza.GarreZaCommentActivity;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.util.UserSession;

class GarreZaCommentClickListener implements OnClickListener {
	final GarreZaAdapter adapter;
	 private final GarreZaVO garreZa;
	 
	GarreZaCommentClickListener(GarreZaAdapter adapter,GarreZaVO garreZa){
	this.adapter=adapter;	
	this.garreZa=garreZa;
	}

	@Override
	public void onClick(View v) {
		if(!new UserSession(adapter.context).isLoggedIn()){
			UserSession.showLoginDialog(adapter.context);
		}else if(garreZa.userId.equals(new UserSession(adapter.context).getUserId())){	
			//自己的圈说不打开评论
		}else{
			Intent intent=new Intent(adapter.context,GarreZaCommentActivity.class);				
			intent.putExtra("garreZa", garreZa);	
			adapter.context.startActivity(intent);
			
		}
	}
}
