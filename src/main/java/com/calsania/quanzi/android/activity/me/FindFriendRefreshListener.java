/*
 * Pull-to-refresh listener for FindFriendActivity. When the activity's keyword is non-null and
 * non-empty, it runs searchByNickname with that keyword again; otherwise it calls loadRecommended.
 * A keyword made only of spaces counts as non-empty.
 */
package com.calsania.quanzi.android.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class FindFriendRefreshListener implements OnRefreshListener<ListView> {
    final FindFriendActivity activity;

    FindFriendRefreshListener(FindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.keyword!=null && !activity.keyword.isEmpty()) {
            activity.searchByNickname(activity.keyword);
        } else {
            activity.loadRecommended();
        }
    }
}
