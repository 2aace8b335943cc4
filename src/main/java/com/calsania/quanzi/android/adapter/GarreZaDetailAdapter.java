/*
 * Feeds an ExpandableListView with the comment threads of one post from detail.cirComments, where
 * each inner list is a thread. Element 0 of a thread is its header row, drawn by getGroupView with
 * avatar, nickname, time and text. Elements from 1 on are its reply rows, drawn by getChildView,
 * so child position n reads element n+1. A group drawn collapsed is expanded again, which keeps
 * every thread open. A null cirComments gives no groups.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.TimeUtil;

public class GarreZaDetailAdapter extends BaseExpandableListAdapter {

	/**
	 * Shared with CommentGroupAvatarClickListener, which reads the header comment from it at click
	 * time.
	 */
	GarreZaDetailVO detail;
	Context context;
	private LayoutInflater inflater;

	/**
	 * Held only so getGroupView can expand groups.
	 */
	private ExpandableListView listView;

	public GarreZaDetailAdapter(GarreZaDetailVO detail, Context context,
			ExpandableListView listView) {
		this.context = context;
		this.detail = detail;
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (detail.cirComments != null) {
			return detail.cirComments.get(groupPosition).get(childPosition);
		}
		// With no comments the result is the Integer 0, not a comment.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		CommentChildHolder holder = null;

		if (convertView == null) {
			holder = new CommentChildHolder(this);
			convertView = inflater.inflate(
					R.layout.activity_contentofcircle_child_item, null);

			holder.nickNameView = (TextView) convertView
					.findViewById(R.id.contentofcircle_child_item_nick);

			holder.contentView = (TextView) convertView
					.findViewById(R.id.contentofcircle_child_item_content);

			holder.timeView = (TextView) convertView
					.findViewById(R.id.contentofcircle_child_item_time);

			holder.divider = convertView
					.findViewById(R.id.contentofcircle_child_item_divider);

			convertView.setTag(holder);
		} else {
			holder = (CommentChildHolder) convertView.getTag();
		}

		// e.g. childPosition 0 reads element 1, the first reply after the header.
		int position = childPosition + 1; // 跳过第一个对说说的评论
		// The label reads 我 when the reply's author is the post's author; the check uses
		// garreZa.userId, not the session user.
		if (detail.garreZa.userId
				.equals(detail.cirComments.get(groupPosition).get(position).fromUserId)) {
			holder.nickNameView.setText("我");
		} else {
			holder.nickNameView.setText(detail.cirComments.get(groupPosition)
					.get(position).fromNickName);
		}

		// 16 converted by DensityUtil.toPx and passed to parseEmoji as the size for emoji images
		// in the text.
		int textSize = DensityUtil.toPx(context, 16);
		holder.contentView.setText(EmojiResources.parseEmoji(context,
				detail.cirComments.get(groupPosition).get(position).content,
				textSize));

		holder.timeView
				.setText(TimeUtil.formatRelativeTime(detail.cirComments.get(
						groupPosition).get(position).time));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// 跳过第一个对说说的评论

		if (detail.cirComments != null && detail.cirComments.size() > 0) {
			// e.g. a thread of 3 comments gives 2 reply rows, and a thread holding only its header
			// gives 0.
			return detail.cirComments.get(groupPosition).size() - 1;
		}

		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (detail.cirComments != null) {
			return detail.cirComments.get(groupPosition);
		}
		return 0;
	}

	@Override
	public int getGroupCount() {
		if (detail.cirComments != null) {
			return detail.cirComments.size();
		}
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// 不允许收缩，始终展开状态
		if (!isExpanded) {
			// expandGroup makes the list draw this group's reply rows; a tap that collapses a
			// thread is undone the next time the group is drawn.
			listView.expandGroup(groupPosition);
		}

		CommentGroupHolder holder = null;
		if (convertView == null) {
			holder = new CommentGroupHolder(this);
			convertView = inflater.inflate(R.layout.activity_contentofcircle_group_item,
					null);
			holder.headImageView = (ImageView) convertView
					.findViewById(R.id.contentofcircle_group_item_head);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.comment_time);
			holder.nickNameView = (TextView) convertView
					.findViewById(R.id.contentofcircle_group_item_nick);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.contentofcircle_group_item_content);
			holder.divider = convertView
					.findViewById(R.id.contentofcircle_group_item_divider);

			convertView.setTag(holder);
		} else {
			holder = (CommentGroupHolder) convertView.getTag();
		}

		// Every header field comes from element 0 of the thread.
		holder.nickNameView.setText(detail.cirComments.get(groupPosition)
				.get(0).fromNickName);

		holder.timeView.setText(TimeUtil.formatRelativeTime(detail.cirComments
				.get(groupPosition).get(0).time));

		ImageLoader.displayImage(
				ApiTask.BASE_URL + "/uploads/headImages/"
						+ detail.cirComments.get(groupPosition).get(0).fromHeadImg,
				holder.headImageView);
		holder.headImageView
				.setOnClickListener(new CommentGroupAvatarClickListener(this,
						groupPosition));
		int textSize = DensityUtil.toPx(context, 16);
		// getChildId returns the child position it is given, so this reads element 0, the header's
		// own text.
		holder.contentView.setText(EmojiResources.parseEmoji(context, detail.cirComments
				.get(groupPosition).get((int) getChildId(groupPosition, 0)).content,
				textSize));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which change when the data changes, so they are not declared
		// stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
