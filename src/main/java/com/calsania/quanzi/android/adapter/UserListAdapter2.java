/*
 * Fills a ListView with plain user rows that have no follow button, binding avatar, nickname and
 * signature from the users list. The avatar opens the current user's own home page when the row's
 * id matches the session user's id, and the other user's page otherwise.
 */
package com.calsania.quanzi.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;

import java.util.List;

@SuppressLint("NewApi")
public class UserListAdapter2 extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<UserDetailVO> users;
	Context context;
	
	/**
	 * Leaves all fields null while getCount and getView read them, so the adapter is usable only
	 * through the two-argument constructor.
	 */
	public UserListAdapter2(){
		
	}
	
	public UserListAdapter2(Context context, List<UserDetailVO> users) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserViewHolder2 holder;
		if (convertView == null) {
			// Uses the no-follow layout, which matches a holder with no button field.
			convertView = inflater.inflate(R.layout.item_listview_nofollow, null);
			holder = new UserViewHolder2();
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname_tv);
			holder.signature = (TextView) convertView.findViewById(R.id.signature_tv);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder2) convertView.getTag();
		}

		final UserDetailVO user = users.get(position);
		ImageLoader.display(ApiTask.BASE_URL + "/uploads/headImages/" + user.headImg, holder.avatar);
		
		// A new listener is attached on every bind so a recycled row never opens the previous
		// user's page.
		if (user.id.equals(new UserSession(context).getUserId())) {
			holder.avatar.setOnClickListener(new UserMyHomeClickListener(this));
		} else {
			holder.avatar.setOnClickListener(new UserOtherHomeClickListener(this, user));
		}
		
		holder.nickname.setText(user.nickName);
		if (user.signature == null || user.signature.length() == 0) {
			// A null or empty signature falls back to a literal placeholder here, where the other
			// adapters use the user_default_signature resource.
			holder.signature.setText("这家伙很懒,什么都没留下");
		} else {
			holder.signature.setText(user.signature);
		}
		
		return convertView;
	}
}
