/*
 * Fills a ListView with users shown as mutual follows, with a fixed, non-clickable mutual-follow
 * badge in place of an action button. getView binds avatar, nickname and signature from the users
 * list, and the avatar listener opens either the current user's own home page or the tapped user's
 * page. Rows reuse the cancel-follow layout, so the badge text, icon and colour are set on every
 * bind.
 */
package com.calsania.quanzi.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DrawableUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;

import java.util.List;

@SuppressLint("NewApi")
public class MutualFollowListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<UserDetailVO> users;
	Context context;
	
	/**
	 * Leaves inflater, users and context null while getCount and getView read them, so only the
	 * two-argument constructor yields a usable adapter.
	 */
	public MutualFollowListAdapter(){
		
	}
	
	public MutualFollowListAdapter(Context context, List<UserDetailVO> users) {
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
		MutualFollowViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_listview_follow_cancel, null);
			holder = new MutualFollowViewHolder();
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname_tv);
			holder.signature = (TextView) convertView.findViewById(R.id.signature_tv);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
			holder.followButton = (TextView) convertView.findViewById(R.id.friend_cancel_tv);
			convertView.setTag(holder);
		} else {
			holder = (MutualFollowViewHolder) convertView.getTag();
		}

		final UserDetailVO user = users.get(position);
		ImageLoader.display(ApiTask.BASE_URL + "/uploads/headImages/" + user.headImg, holder.avatar);
		
		// A match with the session user's id selects MutualMyHomeClickListener, which opens the
		// own home page with no id extra.
		if (user.id.equals(new UserSession(context).getUserId())) {
			holder.avatar.setOnClickListener(new MutualMyHomeClickListener(this));
		} else {
			holder.avatar.setOnClickListener(new MutualOtherHomeClickListener(this, user));
		}
		
		holder.nickname.setText(user.nickName);
		if (user.signature == null || user.signature.length() == 0) {
			holder.signature.setText(R.string.user_default_signature);
		} else {
			holder.signature.setText(user.signature);
		}
		
		holder.followButton.setText("相互关注");
		// No click listener is set on this button, and clickability is turned off so the badge
		// does not react to taps.
		holder.followButton.setClickable(false);
		Drawable mutual = context.getResources().getDrawable(R.drawable.icon_mutual_follow);
		// Applied on every bind so each recycled row shows the mutual-follow icon.
		DrawableUtil.setCompoundDrawable(holder.followButton, mutual);
		holder.followButton.setTextColor(context.getResources().getColor(R.color.red));
		
		return convertView;
	}
}
