/*
 * Fills a ListView with users whose button toggles between follow and cancel-follow according to
 * each user's isFriend flag. getView binds avatar, nickname, signature and the button's text and
 * colour from the shared users list, and wires ToggleFollowClickListener to toggleFollow.
 * toggleFollow disables the button and posts the current flag to /friend/friendupdate through
 * ToggleFollowTask, which inverts the flag, restyles the same holder's button and re-enables it,
 * so the button stays disabled until a reply arrives.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FollowToggleListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	List<UserDetailVO> users;

	public FollowToggleListAdapter(Context context, List<UserDetailVO> users) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		FollowToggleViewHolder holder;
		if (convertView == null) {
			// Reuses the cancel-follow row layout; only the button's text and colour change with
			// the follow state.
			convertView = inflater.inflate(R.layout.item_listview_follow_cancel, null);
			holder = new FollowToggleViewHolder();
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname_tv);
			holder.signature = (TextView) convertView.findViewById(R.id.signature_tv);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
			holder.followButton = (TextView) convertView.findViewById(R.id.friend_cancel_tv);
			convertView.setTag(holder);
		} else {
			holder = (FollowToggleViewHolder) convertView.getTag();
		}

		final UserDetailVO user = users.get(position);
		ImageLoader.display(ApiTask.BASE_URL + "/uploads/headImages/" + user.headImg, holder.avatar);
		
		if (user.id.equals(new UserSession(context).getUserId())) {
			holder.avatar.setOnClickListener(new ToggleMyHomeClickListener(this));
		} else {
			holder.avatar.setOnClickListener(new ToggleOtherHomeClickListener(this, user));
		}
		
		holder.nickname.setText(user.nickName);
		if (user.signature == null || user.signature.length() == 0) {
			holder.signature.setText(R.string.user_default_signature);
		} else {
			holder.signature.setText(user.signature);
		}
		
		// Button text and colour are derived from isFriend on every bind, so a recycled row never
		// keeps the previous user's label.
		if (user.isFriend) {
			holder.followButton.setText("取消关注");
			holder.followButton.setTextColor(context.getResources().getColor(R.color.red));
			
		} else {
			holder.followButton.setText("关注");
			holder.followButton.setTextColor(Color.BLACK);
		}
		
		holder.followButton.setOnClickListener(new ToggleFollowClickListener(this, position, holder));
		
		return convertView;
	}
	
	public void toggleFollow(int position, final FollowToggleViewHolder holder) {
		// Disabled before the request so repeated taps cannot send a second toggle;
		// ToggleFollowTask re-enables it on both failure and success.
		holder.followButton.setEnabled(false);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("initiative.id", new UserSession(context).getUserId()));
		params.add(new BasicNameValuePair("passive.id", users.get(position).id));
		// Sends the flag as it stands before the toggle, for example "true" for a followed user;
		// ToggleFollowTask inverts it only after the reply.
		params.add(new BasicNameValuePair("isFriend", String.valueOf(users.get(position).isFriend)));
		new ToggleFollowTask(this, position, holder).execute("/friend/friendupdate", params);
	}
}
