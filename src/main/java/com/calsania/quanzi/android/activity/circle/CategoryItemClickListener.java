/*
 * Handles a tap on a category row in step 1 of circle creation. It looks up the tapped category,
 * puts its id into the classes field of a new CircleEntity, and starts CreateCircleStep2Activity
 * with that entity under the extra key circle.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsania.quanzi.android.entity.po.CircleEntity;
import com.calsania.quanzi.android.entity.vo.CircleCategoryVO;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CreateCircleStep1Activity activity;

    CategoryItemClickListener(CreateCircleStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adp, View view, int position,
            long id) {
        // The list position is shifted down by one before indexing the adapter, so list row 1 maps
        // to category 0.
        CircleCategoryVO categoryVO = activity.categoryAdapter
                .getCategory(position - 1);
        Intent intent = new Intent(activity,
                CreateCircleStep2Activity.class);
        CircleEntity circle = new CircleEntity();
        circle.classes = categoryVO.id;
        intent.putExtra("circle", circle);
        activity.startActivity(intent);
    }
}
