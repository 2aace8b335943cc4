/*
 * Handles a tap on a member row's blacklist control. When the session is logged in and the row is
 * someone else, it builds an initiative/passive id pair and starts UnblockTask on the blacklist
 * delete path. In every other case it only shows a toast.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class BlacklistClickListener implements OnClickListener {
	final MemberListAdapter adapter;
	private final UserDetailVO user;
	private final int position;

	BlacklistClickListener(MemberListAdapter adapter, UserDetailVO user,
			int position) {
		this.adapter = adapter;
		this.user = user;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		if (new UserSession(adapter.context).isLoggedIn()) {
			// The session user's own row is refused with a toast, and no request is sent.
			if (new UserSession(adapter.context).getUserId().equals(user.id)) {
				Toast.makeText(adapter.context, "你不能删除自己哦",
						Toast.LENGTH_LONG).show();
			} else {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("initiative.id",
						new UserSession(adapter.context).getUserId()));
				params.add(new BasicNameValuePair("passive.id", user.id));
				// The task gets this listener, the row position, the endpoint path and the id
				// pair.
				new UnblockTask(this, position)
						.execute("/blacklist/blacklistdelete", params);
			}
		} else
			Toast.makeText(adapter.context, "请先登录", Toast.LENGTH_LONG).show();
	}
}
