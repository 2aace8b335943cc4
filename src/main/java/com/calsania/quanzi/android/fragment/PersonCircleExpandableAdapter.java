/*
 * Backs an expandable circle list from two fragment lists. Each entry in groupTitles is a group
 * header, and the inner list at the same index in groupedCircles supplies that group's rows, so
 * the two lists must stay the same length and order. Headers and rows reuse recycled views through
 * holders kept as view tags. Each bound child row shows a circle's name, distance, counts,
 * introduction and logo, and gets a click listener that opens that circle. Every data change
 * re-expands all groups.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.RoundBitmapUtils;

import java.util.List;

class PersonCircleExpandableAdapter extends BaseExpandableListAdapter {

	final PersonCircleListFragment fragment;

	PersonCircleExpandableAdapter(PersonCircleListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Indexes the grouped lists by group, then by row. Both positions must be in range, or the
	 * list lookup throws.
	 */
	public CircleVO getChildItem(int groupPosition, int childPosition) {
		return fragment.groupedCircles.get(groupPosition).get(childPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	public List<CircleVO> getChildList(int groupPosition) {
		return fragment.groupedCircles.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child reports id 0. Because hasStableIds returns false, the list does not rely on
		// these ids.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		CircleChildViewHolder holder = null;

		// A null convertView means no recycled row is available, so a row is inflated and its
		// views are cached in a new holder. Otherwise the holder in the tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_circle_child_item, null);

			holder = new CircleChildViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.circle_item_name);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.circle_item_distance);
			holder.peopleCountView = (TextView) convertView
					.findViewById(R.id.circle_peopleCount);
			holder.circleCountView = (TextView) convertView
					.findViewById(R.id.circle_circleCount);
			holder.introduceView = (TextView) convertView
					.findViewById(R.id.circle_introduce);
			holder.headImageView = (ImageView) convertView
					.findViewById(R.id.circle_item_logo);
			holder.divider = convertView.findViewById(R.id.divider);

			convertView.setTag(holder);
		} else {
			holder = (CircleChildViewHolder) convertView.getTag();
		}

		final CircleVO childItem = getChildItem(groupPosition, childPosition);
		// Only the last row of group 0 hides its divider. With 3 circles in group 0, row 2 there
		// has no divider, while row 2 of group 1 keeps one. The visible branch resets recycled
		// rows that were hidden earlier.
		if(groupPosition == 0 && childPosition == getChildrenCount(0) - 1 ){
			holder.divider.setVisibility(View.GONE);
		}else{
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		holder.nameView.setText(childItem.name);
		holder.distanceView.setText(childItem.distance);
		// Both counts are converted with toString, so each circle needs them set.
		holder.peopleCountView.setText(childItem.peopleCount.toString());
		holder.circleCountView.setText(childItem.circleCount.toString());
		holder.introduceView.setText(childItem.introduce);

		// A circle without headImg shows the launcher icon cropped round. Otherwise the logo loads
		// from the server's circle image upload path.
		if (childItem.headImg == null) {
			Bitmap userLogo = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.ic_launcher);
			userLogo = RoundBitmapUtils.toRoundBitmap(userLogo);
			holder.headImageView.setImageBitmap(userLogo);
		} else {
			String url = ApiTask.BASE_URL + "/uploads/circleImages/" + childItem.headImg;
			ImageLoader.loadImage(url, holder.headImageView);
		}
		// A new listener is attached on every bind, because a recycled row may now show a
		// different circle and group.
		convertView.setOnClickListener(new CircleItemClickListener(this, context, childItem, groupPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads the inner list at the same index as the group title, so this needs a grouped list
		// for every title.
		return fragment.groupedCircles.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getChildList(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// The group count follows groupTitles, not groupedCircles.
		return fragment.groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The group id is its position, which fits hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CircleGroupViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_circle_group_item, null);

			holder = new CircleGroupViewHolder(this);
			holder.groupTitle = (TextView)convertView.findViewById(R.id.circle_group_title);
			holder.groupIcon = (ImageView)convertView.findViewById(R.id.circle_group_icon);
			convertView.setTag(holder);
		} else {
			holder = (CircleGroupViewHolder)convertView.getTag();
		}
		
		// The arrow points down for an expanded group and right for a collapsed one.
		if(isExpanded){
			holder.groupIcon.setImageResource(R.drawable.ic_arrow_down);
		}else{
			holder.groupIcon.setImageResource(R.drawable.ic_arrow_right);
		}
		
		holder.groupTitle.setText(fragment.groupTitles.get(groupPosition));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		// The parent notification runs first, then every group up to getGroupCount is expanded, so
		// groups added by the change open as well.
		super.notifyDataSetChanged();
		
		//保持groupList永远打开
		for (int i=0; i<getGroupCount(); i++)
            fragment.refreshList.getRefreshableView().expandGroup(i);
	}
}
