/*
 * Click handler for one user in a list. It opens OtherHomePageActivity with that user's id.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserBasicVO;

import java.util.List;

class UserBasicClickListener implements View.OnClickListener{

	private final List<UserBasicVO> users;
    private final int position;
	
    final GarreZaDetailActivity activity;
    
	UserBasicClickListener(GarreZaDetailActivity activity, 
			List<UserBasicVO> users, int position) {
		this.activity = activity;
		this.users = users;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OtherHomePageActivity.class);
		// The list and position are kept from construction and read only at click time, so if the
		// list has shrunk to position or fewer items, get throws.
		intent.putExtra("userId", users.get(position).id);
		activity.startActivity(intent);
	}
}
