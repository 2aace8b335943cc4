/*
 * Opens OtherHomePageActivity for the user tapped in VisitorIndexActivity's grid, passes that
 * user's id under the "userId" extra, and then logs the jump.
 */
package com.calsania.quanzi.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.util.LogUtils;

class VisitorItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(visitorIndexActivity, OtherHomePageActivity.class);
        // position indexes users directly, so the grid must show users in list order, with no
        // extra rows ahead of them.
        intent.putExtra("userId", ((UserDetailVO) visitorIndexActivity.users.get(position)).id);
        visitorIndexActivity.startActivity(intent);
        LogUtils.debug(visitorIndexActivity.logTag, "跳转页面:" + OtherHomePageActivity.class.getSimpleName());
    }


    final VisitorIndexActivity visitorIndexActivity;

    VisitorItemClickListener(VisitorIndexActivity visitorIndexActivity) {
        this.visitorIndexActivity = visitorIndexActivity;
    }
}
