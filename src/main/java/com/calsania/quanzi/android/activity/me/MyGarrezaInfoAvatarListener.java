/*
 * Click handler bound to one entry of a user list that opens that user's home page, passing the
 * user's id as userId. Each instance stores the list and its own position, so the list must still
 * hold a UserBasicVO at that position when clicked. Navigation starts from the activity's context
 * field.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserBasicVO;

import java.util.List;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoAvatarListener implements OnClickListener {

	private final List users;
	final MyGarrezaInfoActivity activity;
	private final int position;

	MyGarrezaInfoAvatarListener(MyGarrezaInfoActivity activity, List users,
			int position) {
		this.activity = activity;
		this.users = users;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, OtherHomePageActivity.class);
		intent.putExtra("userId", ((UserBasicVO) users.get(position)).id);
		activity.context.startActivity(intent);
	}
}
