/*
 * Caches the four child views of one category row, so CircleCategoryAdapter can rebind a recycled
 * row without looking its views up again.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
    final CircleCategoryAdapter owner;

    CategoryViewHolder(CircleCategoryAdapter owner) {
        this.owner = owner;
    }

    public ImageView iconView;
    public TextView nameView;
    public TextView descView;
    public TextView numbersView;
}
