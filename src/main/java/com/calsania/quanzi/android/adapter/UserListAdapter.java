/*
 * Lists users with an avatar, nickname, signature and follow button, and starts follow toggles.
 * getView binds rows through UserViewHolder and sets avatar taps to open the user's own home or
 * another user's page by comparing ids with UserSession. It also sets the button from isFriend. A
 * button tap goes through FollowClickListener to updateFriendState, which disables the button and
 * sends the current isFriend value. FriendUpdateTask then flips isFriend in users and re-enables
 * the button.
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

public class UserListAdapter extends BaseAdapter {

	List<UserDetailVO> users;

	Context context;
	private LayoutInflater inflater;

	private final String followText = "关注";
	private final String followedText = "已关注";

	/**
	 * This constructor leaves users, context and inflater null, so getCount or getView on such an
	 * instance throws NullPointerException.
	 */
	public UserListAdapter() {
	}

	public UserListAdapter(Context context, List<UserDetailVO> users) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.users = users;
	}

	/**
	 * isFriend is sent as its current value, "true" or "false". The list itself changes only in
	 * FriendUpdateTask, once the reply arrives.
	 */
	final void updateFriendState(int position, UserViewHolder holder) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("initiative.id", new UserSession(
				context).getUserId()));
		params.add(new BasicNameValuePair("passive.id", users.get(position).id));
		params.add(new BasicNameValuePair("isFriend", String
				.valueOf(users.get(position).isFriend)));
		// The button stays disabled until FriendUpdateTask re-enables it in either callback, so a
		// second tap cannot start another request meanwhile.
		holder.followButton.setEnabled(false);
		new FriendUpdateTask(this, position, holder).execute(
				"/friend/friendupdate", params);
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
		UserViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.userinfo_item, null);
			viewHolder = new UserViewHolder();
			viewHolder.nickname = (TextView) convertView
					.findViewById(R.id.nickname_tv);
			viewHolder.signature = (TextView) convertView
					.findViewById(R.id.signature_tv);
			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.avatar_imgv);
			viewHolder.followButton = (TextView) convertView
					.findViewById(R.id.follow_tv);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (UserViewHolder) convertView.getTag();

		UserDetailVO user = users.get(position);

		String picLink = ApiTask.BASE_URL + "/uploads/headImages/"
				+ user.headImg;
		ImageLoader.displayImage(picLink, viewHolder.avatar);

		// The session id decides which home page the avatar opens. user.id must be non-null here.
		if (user.id.equals(new UserSession(context).getUserId())) {
			viewHolder.avatar.setOnClickListener(new MyHomeClickListener2(this));
		} else {
			viewHolder.avatar.setOnClickListener(new OtherHomeClickListener2(
					this, user));
		}

		viewHolder.nickname.setText(user.nickName);

		// A null or empty signature falls back to the default label string.
		if (user.signature == null || user.signature.length() == 0) {
			viewHolder.signature.setText(R.string.label_default_signature);
		} else
			viewHolder.signature.setText(user.signature);

		// The text and colour match what FriendUpdateTask sets after a toggle, so a rebind shows
		// the same look.
		if (user.isFriend) {
			viewHolder.followButton.setText(followedText);
			viewHolder.followButton.setTextColor(context.getResources()
					.getColor(R.color.orange_ff9900));
		} else {
			viewHolder.followButton.setText(followText);
			viewHolder.followButton.setTextColor(Color.BLACK);
		}

		// The listener is replaced on every bind, because a recycled row must act on its new user,
		// position and holder.
		viewHolder.followButton.setOnClickListener(new FollowClickListener(
				this, user, position, viewHolder));
		return convertView;
	}

}
