/*
 * Fills a ListView with users the current user follows, each row offering only a cancel-follow
 * action. getView binds avatar, nickname and signature from the users list and attaches per-row
 * listeners: the avatar opens either the current user's own home page or the other user's page,
 * and the button goes through CancelFollowClickListener to cancelFollow. cancelFollow posts to
 * /friend/friendupdate through CancelFollowTask, which removes the entry from this same users list
 * and calls notifyDataSetChanged, so the list passed in is shared and mutated.
 */
package com.calsania.quanzi.android.adapter;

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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FollowListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Package-visible so the listener and task classes in this package can reach it.
	 */
	Context context;
	/**
	 * Held by reference from the constructor; CancelFollowTask removes entries from it directly.
	 */
	List<UserDetailVO> users;

	public FollowListAdapter(Context context, List<UserDetailVO> users) {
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
		// The row position doubles as the id, so ids shift after an entry is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowViewHolder holder;
		// Child views are looked up only for a freshly inflated row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_listview_follow_cancel, null);
			holder = new FollowViewHolder();
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname_tv);
			holder.signature = (TextView) convertView.findViewById(R.id.signature_tv);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
			holder.followButton = (TextView) convertView.findViewById(R.id.friend_cancel_tv);
			convertView.setTag(holder);
		} else {
			holder = (FollowViewHolder) convertView.getTag();
		}

		final UserDetailVO user = users.get(position);
		ImageLoader.display(ApiTask.BASE_URL + "/uploads/headImages/" + user.headImg, holder.avatar);
		
		// Compares the row's id with the id from UserSession to choose which home page the avatar
		// opens.
		if (user.id.equals(new UserSession(context).getUserId())) {
			holder.avatar.setOnClickListener(new MyHomeClickListener3(this));
		} else {
			holder.avatar.setOnClickListener(new OtherHomeClickListener3(this, user));
		}
		
		holder.nickname.setText(user.nickName);
		if (user.signature == null || user.signature.length() == 0) {
			holder.signature.setText(R.string.user_default_signature);
		} else {
			holder.signature.setText(user.signature);
		}
		
		holder.followButton.setText("取消关注");
		holder.followButton.setTextColor(context.getResources().getColor(R.color.red));
		// A new listener per bind keeps the captured position in step with recycled rows.
		holder.followButton.setOnClickListener(new CancelFollowClickListener(this, position, holder));
		
		return convertView;
	}

	final void cancelFollow(int position, FollowViewHolder holder) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("initiative.id", new UserSession(context).getUserId()));
		params.add(new BasicNameValuePair("passive.id", users.get(position).id));
		// isFriend is sent as true on every call, the same value toggleFollow sends for a user who
		// is currently followed.
		params.add(new BasicNameValuePair("isFriend", String.valueOf(true)));
		new CancelFollowTask(this, position).execute("/friend/friendupdate", params);
	}

}
