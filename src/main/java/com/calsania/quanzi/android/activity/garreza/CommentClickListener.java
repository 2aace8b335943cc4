/*
 * Click handler that shows the login dialog to a logged-out user, and otherwise opens
 * GarreZaCommentActivity with the loaded post as the "garreZa" extra.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.util.UserSession;

class CommentClickListener implements View.OnClickListener {

	final GarreZaDetailActivity activity;
	
	CommentClickListener(GarreZaDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View paramView) {
		// The login check comes first, so getUserId is read only for a logged-in user; a new
		// UserSession is built for each check.
		if (!new UserSession(activity).isLoggedIn()) {
			UserSession.showLoginDialog(activity);
		} else {
			GarreZaVO garreZa = activity.detail.garreZa;
			// Clicking your own post does nothing. This also needs detail.garreZa to be loaded, or
			// it throws here.
			if (!garreZa.userId.equals(new UserSession(
					activity).getUserId())) {
				Intent intent = new Intent(activity,
						GarreZaCommentActivity.class);
				intent.putExtra("garreZa", garreZa);
				activity.startActivity(intent);
			}
		}
	}
}
