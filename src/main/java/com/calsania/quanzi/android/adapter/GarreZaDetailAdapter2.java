/*
 * Shows a GarreZaDetailVO's comment threads in an expandable list. Each inner list of
 * detail.cirComments is one group: element 0 fills the group header and the rest become its
 * children. Child position n therefore reads element n + 1, and a group's child count is its size
 * minus one. The detail object and context are shared with HomePageClickListener, which reads them
 * when an avatar is clicked.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.TimeUtil;

public class GarreZaDetailAdapter2 extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	Context context;
	GarreZaDetailVO detail;

	/**
	 * The inflater is built once from the given context and reused for every row this adapter
	 * creates.
	 */
	public GarreZaDetailAdapter2(GarreZaDetailVO detail, Context context) {
		super();
		this.context = context;
		this.detail = detail;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Skips the header element, so child 0 of a group is comment index 1. When cirComments is
		// null this returns the boxed Integer 0, not a comment.
		return this.detail.cirComments!=null?this.detail.cirComments.get(groupPosition).get(childPosition + 1):0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

		TextViewHolder holder;
		// Rows are inflated only when no recycled view is passed in. The holder is stored as the
		// tag, so later calls take the found views back without looking them up again.
		if (view == null) {
			holder = new TextViewHolder(this);
			view = inflater.inflate(R.layout.common_child_item, null);

			holder.nameView = (TextView) view.findViewById(R.id.secondLineTextView);
			holder.distanceView = (TextView) view.findViewById(R.id.firstLineTextView);
			holder.countView = (TextView) view.findViewById(R.id.lastChatTimeTextView);

			holder.itemView = view.findViewById(R.id.line);

			view.setTag(holder);
		} else {
			holder = (TextViewHolder) view.getTag();
		}

		// the first comment of a group is shown in the group header, so children start at index 1
		if (this.detail.garreZa.userId.equals(this.detail.cirComments.get(groupPosition).get(childPosition + 1).fromUserId)) {
			// When the child comment's fromUserId equals detail.garreZa.userId, the name comes
			// from detail.garreZa.nickName instead of the comment's own fromNickName.
			holder.nameView.setText(this.detail.garreZa.nickName);
		} else {
			holder.nameView.setText(this.detail.cirComments.get(groupPosition).get(childPosition + 1).fromNickName);
		}
		// The 16dp size is turned into pixels so that emoji images in the text match the text
		// height.
		int textSize = DensityUtil.dip2px(context, 16.0F);
		holder.distanceView.setText(EmojiResources.getEmojiText(context, this.detail.cirComments.get(groupPosition).get(childPosition + 1).content, textSize));
		holder.countView.setText(TimeUtil.formatRelativeTime(this.detail.cirComments.get(groupPosition).get(childPosition + 1).time));

		return view;
	}

	@Override
	public int getChildrenCount(int arg0) {
		// For example, a group holding 3 comments reports 2 children, and a group holding only its
		// header reports 0. If cirComments is null or empty, every group reports 0.
		return this.detail.cirComments != null?(this.detail.cirComments.size()>0?this.detail.cirComments.get(arg0).size()-1:0):0;
	}

	@Override
	public Object getGroup(int arg0) {
		// As in getChild, a null cirComments gives the boxed Integer 0 instead of a list.
		return this.detail.cirComments!=null?this.detail.cirComments.get(arg0):0;
	}

	@Override
	public int getGroupCount() {
		return this.detail.cirComments!=null?this.detail.cirComments.size():0;
	}

	@Override
	public long getGroupId(int arg0) {
		return arg0;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

		ImageTextViewHolder holder;
		if (view == null) {
			holder = new ImageTextViewHolder(this);
			view = inflater.inflate(R.layout.common_group_item, null);
			holder.avatarView = (ImageView) view.findViewById(R.id.imageView);
			holder.subtitleView = (TextView) view.findViewById(R.id.timeTextView);
			holder.titleView = (TextView) view.findViewById(R.id.titleTextView);
			holder.countView = (TextView) view.findViewById(R.id.lastChatTextView);
			holder.itemView = view.findViewById(R.id.chile_divider);

			view.setTag(holder);
		} else {
			holder = (ImageTextViewHolder) view.getTag();
		}

		// The count is the number of replies, not counting the header comment. It is added after
		// the nickname only when it is nonzero.
		int count = getChildrenCount(groupPosition);
		if (count != 0) {
			String data = context.getString(R.string.garreza_detail_comments_count, count);
			holder.titleView.setText(this.detail.cirComments.get(groupPosition).get(0).fromNickName + data);
		} else {
			holder.titleView.setText(this.detail.cirComments.get(groupPosition).get(0).fromNickName);
		}
		holder.subtitleView.setText(TimeUtil.formatRelativeTime(this.detail.cirComments.get(groupPosition).get(0).time));

		// The avatar URL joins ApiTask.BASE_URL, the head-image upload path and the header
		// comment's fromHeadImg.
		String imageUrl = ApiTask.BASE_URL + "/uploads/headImages/" + this.detail.cirComments.get(groupPosition).get(0).fromHeadImg;
		ImageLoader.displayImage(imageUrl, holder.avatarView);
		// A new listener is set on every bind, so a recycled header opens the profile for its
		// current group, not an earlier one.
		holder.avatarView.setOnClickListener(new HomePageClickListener(this, groupPosition));

		int textSize = DensityUtil.dip2px(context, 16.0F);
		// getChildId(groupPosition, 0) returns 0, so this shows the content of the header comment
		// at index 0.
		holder.countView.setText(EmojiResources.getEmojiText(context, this.detail.cirComments.get(groupPosition).get((int) getChildId(groupPosition, 0)).content, textSize));


		// INVISIBLE hides the divider but keeps its space in the layout.
		holder.itemView.setVisibility(View.INVISIBLE);

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
