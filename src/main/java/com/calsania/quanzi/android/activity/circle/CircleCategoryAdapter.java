/*
 * Feeds the category list of CreateCircleStep1Activity into a list view. It reads the activity's
 * categories list directly on every call instead of keeping a copy, so rows reflect that list as
 * it stands. Whoever changes the list must call notifyDataSetChanged afterwards, as
 * CircleCategoryLoadTask does. Each row view is inflated once and then reused through a
 * CategoryViewHolder stored in the view's tag.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.CircleCategoryVO;

class CircleCategoryAdapter extends BaseAdapter {
    final CreateCircleStep1Activity activity;

    CircleCategoryAdapter(CreateCircleStep1Activity activity) {
        this.activity = activity;
    }

    /**
     * The position must lie within 0 to getCount() - 1, or the list's get throws.
     */
    public CircleCategoryVO getCategory(int position) {
        return (CircleCategoryVO) activity.categories.get(position);
    }

    @Override
    public int getCount() {
        return activity.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleCategoryVO categoryVO = getCategory(position);
        CategoryViewHolder viewHolder = null;
        // A null convertView means there is no recycled row, so the layout is inflated, its views
        // are looked up once and they are kept in the tag. Otherwise the holder from that earlier
        // inflation is read back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater
                    .from(parent.getContext());
            convertView = inflater.inflate(
                    R.layout.listitem_circle_category, null);
            viewHolder = new CategoryViewHolder(this);
            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.image_cover);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.text_category_name);
            viewHolder.descView = (TextView) convertView
                    .findViewById(R.id.text_category_desc);
            viewHolder.numbersView = (TextView) convertView
                    .findViewById(R.id.text_category_member_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(categoryVO.name);
        viewHolder.descView.setText(categoryVO.desc);
        // String.valueOf turns the int into text, so setText shows the number instead of treating
        // it as a string resource id.
        viewHolder.numbersView.setText(String.valueOf(categoryVO.numbers));
        return convertView;
    }
}
