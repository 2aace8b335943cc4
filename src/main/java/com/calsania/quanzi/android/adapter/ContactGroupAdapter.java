/*
 * Feeds a GroupListView with phone contacts split into titled groups. Each group's rows come from
 * the list at the same index in groups, and the title decides the row kind. A group whose title
 * starts with the joined-contacts text shows an avatar, a nickname and a follow toggle handled by
 * FollowClickListener2 and FollowTask. Any other group shows a default avatar, a phone number and
 * an invite button that opens an SMS through InviteSmsClickListener. Title views and item rows are
 * reused when the list passes them back.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.ContactVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.view.GroupListView;

import java.util.List;

public class ContactGroupAdapter extends GroupListView.GroupAdapter {
	/**
	 * Indexed in parallel with groupTitles; getGroupCount counts titles, so groups needs a list
	 * for every title. FollowTask writes isFriend back into these entries.
	 */
	List<List<ContactVO>> groups;
	private List<String> groupTitles;
	private final String inviteText = "邀请";
	private final String followText = "关注";
	private final String followedText = "已关注";

	public ContactGroupAdapter(GroupListView gl, List<List<ContactVO>> groups,
			List<String> groupTitles) {
		super(gl);
		this.groups = groups;
		this.groupTitles = groupTitles;
	}

	public ContactVO getContact(int group, int position) {
		return groups.get(group).get(position);
	}

	@Override
	public int getCount(int group) {
		return groups.get(group).size();
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public String getGroupTitle(int group) {
		return groupTitles.get(group);
	}

	@Override
	public Object getItem(int group, int position) {
		return getContact(group, position);
	}

	@Override
	public TextView getTitleView(int group, TextView v, ViewGroup parent) {
		// Styling is applied only when a new title view is built; a reused view keeps its style
		// and only gets new text.
		if (v == null) {
			v = new TextView(parent.getContext());
			v.setBackgroundColor(0xffeae8ee);
			v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);// 16sp
			v.setTextColor(0xff999999);
			int left = cn.smssdk.framework.utils.R.dipToPx(parent.getContext(), 11);
			v.setPadding(left, 0, 0, 0);
			v.setWidth(LayoutParams.MATCH_PARENT);
			v.setHeight(cn.smssdk.framework.utils.R.dipToPx(parent.getContext(), 30));
			v.setGravity(Gravity.CENTER_VERTICAL);
		}
		String title = getGroupTitle(group);
		if (!TextUtils.isEmpty(title)) {
			v.setText(title);
		}
		return v;
	}

	@Override
	public View getView(int group, final int child, View v, ViewGroup parent) {
		final ContactVO contact = getContact(group, child);
		final Context context = parent.getContext();

		ContactViewHolder holder = null;
		if (v == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.activity_contact_item, null);
			holder = new ContactViewHolder();
			holder.avatarView = (ImageView) v
					.findViewById(R.id.contact_avatar_view);
			holder.nameView = (TextView) v.findViewById(R.id.contact_name_view);
			holder.phoneView = (TextView) v
					.findViewById(R.id.contact_phone_view);
			holder.actionButton = (TextView) v
					.findViewById(R.id.contact_action_follow_button);
			v.setTag(holder);
		} else {
			holder = (ContactViewHolder) v.getTag();
		}

		// The row kind is picked by the title prefix, not by a field on the contact, so changing a
		// group's title moves its rows to the invite layout.
		if (getGroupTitle(group).startsWith("已加入应用的联系人")) {
			ImageLoader.displayImage(ApiTask.BASE_URL + "/uploads/headImages/"
					+ contact.headImg,
					holder.avatarView);
			// Listeners are set on every bind because a recycled row still holds the previous
			// contact's listener.
			holder.avatarView.setOnClickListener(new ContactClickListener(
					this, context, contact));

			holder.nameView.setText(contact.nickName);
			holder.phoneView.setText(contact.name);
			if (contact.isFriend) {
				holder.actionButton.setText(followedText);
				holder.actionButton.setTextColor(context.getResources().getColor(R.color.deep_grey_color));
			} else {
				holder.actionButton.setText(followText);
				holder.actionButton.setTextColor(context.getResources().getColor(R.color.light_grey_color));
			}
			holder.actionButton
					.setOnClickListener(new FollowClickListener2(this, contact,
							context, holder, group, child));
		} else {
			holder.avatarView.setImageResource(R.drawable.cir_default_avtor);
			// Cleared so a recycled row from the joined group does not keep opening the earlier
			// contact's page.
			holder.avatarView.setOnClickListener(null);

			holder.nameView.setText(contact.name);
			holder.phoneView.setText(contact.phone);
			holder.actionButton.setText(inviteText);
			holder.actionButton.setTextColor(context.getResources().getColor(R.color.light_grey_color));
			holder.actionButton
					.setOnClickListener(new InviteSmsClickListener(this,
							contact, context));
		}
		return v;
	}
}
