/*
 * Opens a post screen when the post header is clicked, choosing the screen by whether the post's
 * userId matches the logged-in user's id from UserSession.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyGarrezaInfoActivity;
import com.calsania.quanzi.android.util.UserSession;

class GarreZaDetailClickListener implements View.OnClickListener {
	final GarreZaDetailTask	owner;
	GarreZaDetailClickListener(GarreZaDetailTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		// equals is called on said.userId, so said must already be loaded; GarreZaDetailTask sets
		// it before attaching this listener.
		if (owner.activity.said.userId.equals(new UserSession(owner.context).getUserId())) {
			Intent intent = new Intent();
			intent.setClass(owner.context, MyGarrezaInfoActivity.class);
			// Own posts go to MyGarrezaInfoActivity under the extra key garrezaId, using the
			// activity's static garreZaId.
			intent.putExtra("garrezaId", GarreZaCommentActivity.garreZaId);
			owner.activity.startActivity(intent);

		}else{
			Intent intent = new Intent(owner.context, GarreZaDetailActivity.class);
			intent.putExtra("garreZaId", owner.activity.said.garreZaId);
			owner.activity.startActivity(intent);
		}
	}
}
