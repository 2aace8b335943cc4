/*
 * Opens the profile of the tapped user in the praise list. The user's own id leads to
 * MyHomePageActivity. Any other id leads to OtherHomePageActivity, with that id as the userId
 * extra.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.util.UserSession;

// 列表项点击监听器
class PraiseItemClickListener implements AdapterView.OnItemClickListener {
    final PraiseMeActivity activity;

    PraiseItemClickListener(PraiseMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position minus one maps the tapped row onto users, so the first data row is expected at
        // position 1 and reads users.get(0). The id comparison uses equals against the id stored
        // in UserSession.
        if(activity.users.get(position - 1).id.equals(new UserSession(activity.context).getUserId())) {
            Intent intent = new Intent(activity.context, MyHomePageActivity.class);
            activity.context.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.context, OtherHomePageActivity.class);
            intent.putExtra("userId", activity.users.get(position - 1).id);
            activity.context.startActivity(intent);
        }
    }
}
