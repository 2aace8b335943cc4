/*
 * Lists activity.circles as rows with an avatar, a name and a checkbox, and tracks by list
 * position which rows are checked. Checkbox changes go through CircleCheckChangeListener into
 * checkedStates, and getSelectedIds turns the true entries into circle ids.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
class CircleSelectAdapter extends BaseAdapter {
	final GarreZaPublishActivity activity;
	
	/**
	 * Keyed by row position, not circle id, so the flags match the circles only while that list
	 * keeps its order and size.
	 */
	Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	public CircleSelectAdapter(GarreZaPublishActivity activity) {
		this.activity = activity;
		this.setAllChecked(false);
	}

	public String getCircleId(int position) {
		return activity.circles.get(position).id;
	}

	public List<String> getSelectedIds() {
		List<String> circleIds = new ArrayList<String>();
		for (int i = 0; i < this.getCount(); i++) {
			// Scans positions in order: with flags {0: true, 1: false, 2: true} the result holds
			// the ids of circles 0 and 2, and with none checked it is empty.
			if (checkedStates.get(i)) {
				circleIds.add(this.getCircleId(i));
			}
		}

		return circleIds;
	}

	public void setAllChecked(boolean checked) {
		for (int i = 0; i < activity.circles.size(); i++) {
			checkedStates.put(i, checked);
		}

		this.notifyDataSetChanged();
	}

	public int getCount() {
		return activity.circles.size();
	}

	public Object getItem(int position) {
		return getCircleId(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup parent) {
		CircleViewHolder holder;

		CircleVO circle = activity.circles.get(position);

		if (view == null) {
			holder = new CircleViewHolder(this);

			LayoutInflater inflater = LayoutInflater
					.from(parent.getContext());

			view = inflater.inflate(R.layout.circle_select_list_item, null);

			holder.avatar = (ImageView) view
					.findViewById(R.id.circle_avatar);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);

			view.setTag(holder);
		} else {
			holder = (CircleViewHolder) view.getTag();
		}

		ImageLoader.displayImage(ApiTask.BASE_URL + "/uploads/circleImages/" + circle.headImg,
				holder.avatar);
		holder.nameText.setText(circle.name);
		// The listener is replaced before setChecked, so the change fired by setChecked stores
		// this row's value under this position. In the other order, a recycled checkbox would
		// write it under the row it showed before.
		holder.checkBox
				.setOnCheckedChangeListener(new CircleCheckChangeListener(this,
						position));
		
		holder.checkBox.setChecked(checkedStates.get(position));

		return view;
	}
}
