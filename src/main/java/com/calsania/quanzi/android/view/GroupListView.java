/*
 * Flattens grouped data into one ListView. A subclass of GroupAdapter supplies the group counts,
 * titles and views, and the inner BaseAdapter maps each flat position to either a group's title
 * row or one of its items. setAdapter hands that inner adapter to the ListView, and
 * notifyDataSetChanged forwards to it, so data changes must be announced through the GroupAdapter.
 */
package com.calsania.quanzi.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** A list of items in groups, each group headed by a title row. */
public class GroupListView extends ListView {
	public GroupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(GroupAdapter adapter) {
		setAdapter(adapter.rows);
	}

	public static abstract class GroupAdapter {
		final BaseAdapter rows = new BaseAdapter() {
			// {group, item}; item -1 is the group's title row.
			private int[] find(int position) {
				// Walks the groups, subtracting each group's size plus its title row. With counts
				// 2 and 3, position 4 fails 4 <= 2, drops to 1, and then gives group 1, item 0. A
				// position past the last group throws.
				for (int g = 0; g < getGroupCount(); g++) {
					if (position <= GroupAdapter.this.getCount(g)) return new int[] { g, position - 1 };
					position -= GroupAdapter.this.getCount(g) + 1;
				}
				throw new IndexOutOfBoundsException();
			}

			@Override
			public int getCount() {
				int n = 0;
				for (int g = 0; g < getGroupCount(); g++) n += GroupAdapter.this.getCount(g) + 1;
				return n;
			}

			@Override
			public Object getItem(int position) {
				int[] p = find(position);
				return p[1] < 0 ? getGroupTitle(p[0]) : GroupAdapter.this.getItem(p[0], p[1]);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public int getViewTypeCount() {
				return 2;
			}

			@Override
			public int getItemViewType(int position) {
				return find(position)[1] < 0 ? 0 : 1;
			}

			@Override
			public boolean isEnabled(int position) {
				// Title rows have type 0 and are disabled, so only item rows take clicks.
				return getItemViewType(position) == 1;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				int[] p = find(position);
				// The cast to TextView holds because getItemViewType gives titles their own
				// recycling pool, so a title is only ever handed a recycled title view.
				return p[1] < 0 ? getTitleView(p[0], (TextView) convertView, parent) : GroupAdapter.this.getView(p[0], p[1], convertView, parent);
			}
		};

		public GroupAdapter(GroupListView view) {
		}

		public abstract int getGroupCount();

		public abstract int getCount(int group);

		public abstract String getGroupTitle(int group);

		public abstract Object getItem(int group, int position);

		public abstract TextView getTitleView(int group, TextView convertView, ViewGroup parent);

		public abstract View getView(int group, int position, View convertView, ViewGroup parent);

		public void notifyDataSetChanged() {
			rows.notifyDataSetChanged();
		}
	}
}
