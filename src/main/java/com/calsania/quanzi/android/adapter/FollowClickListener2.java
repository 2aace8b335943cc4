/*
 * Sends a follow toggle for one contact row. Tapping one's own contact only shows a toast.
 * Otherwise the button is disabled, and the session user id, the contact id and the contact's
 * current isFriend flag are posted to /friend/friendupdate, with FollowTask handling the reply.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.view.View;

import com.calsania.quanzi.android.entity.vo.ContactVO;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class FollowClickListener2 implements View.OnClickListener {

	final ContactGroupAdapter adapter;
	private final ContactVO contact;
	private final Context context;
	private final ContactViewHolder holder;
	private final int groupIndex;
	private final int childIndex;

	FollowClickListener2(ContactGroupAdapter adapter, ContactVO contact,
			Context context, ContactViewHolder holder, int groupIndex,
			int childIndex) {
		this.adapter = adapter;
		this.contact = contact;
		this.context = context;
		this.holder = holder;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}

	@Override
	public void onClick(View view) {
		if (contact.id.equals(new UserSession(context).getUserId())) {
			ToastUtil.show(context, "不能关注自己哦");
		} else {
			// Stays disabled until FollowTask re-enables it on any reply or failure.
			holder.actionButton.setEnabled(false);
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("initiative.id",
					new UserSession(context).getUserId()));
			parameters.add(new BasicNameValuePair("passive.id", contact.id));
			// Sent as the text true or false of the state before the tap; FollowTask flips the
			// local flag when the reply succeeds.
			parameters
					.add(new BasicNameValuePair("isFriend", contact.isFriend
							+ ""));
			new FollowTask(this, groupIndex, childIndex, holder, context)
					.execute("/friend/friendupdate", parameters);
		}
	}

}
