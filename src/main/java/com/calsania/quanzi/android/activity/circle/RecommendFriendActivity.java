/*
 * Lists recommended users in a pull-to-refresh list that loads more from the bottom. loadUsers
 * builds a request paged by the number of users already held and adds the user id when someone is
 * signed in. It then hands the request to RecommendFriendCallback, together with whether the
 * result should replace the list. onResume starts the first load only while the list is empty.
 */
package com.calsania.quanzi.android.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.UserListAdapter3;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RecommendFriendActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleView;
    PullToRefreshListView listView;
    BaseAdapter adapter;
    /**
     * Shared with UserListAdapter3. Its size also serves as the paging offset sent with each
     * request.
     */
    List<UserDetailVO> userList = new ArrayList<UserDetailVO>();
    View placeholderView, loadingView;
    private TextView reloadButton;
    private final String listUrl = "/userlist/findbyrecommend";
    private final String firstRecordKey = "firstRecord";
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new RecommendFriendRefreshListener(
            this);

    final void loadUsers(boolean replace) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // firstRecord is the current list size as text. Example: with 20 users loaded, the next
        // request starts from record 20, and an empty list sends 0.
        params.add(new BasicNameValuePair(firstRecordKey, String
                .valueOf(userList.size())));
        if (new UserSession(this).isLoggedIn()) {
            params.add(new BasicNameValuePair("userId", new UserSession(this)
                    .getUserId()));
        }
        // A replacing load hides the list and the placeholder behind the loading view; an
        // appending load leaves the screen as it is.
        if (replace) {
            placeholderView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        new RecommendFriendCallback(this, this, listUrl, params, replace)
                .execute();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_friend);
        placeholderView = findViewById(R.id.placeholder);
        loadingView = findViewById(R.id.loading);
        reloadButton = (TextView) findViewById(R.id.reload);
        backButton = (ImageView) findViewById(R.id.header_back);
        titleView = (TextView) findViewById(R.id.header_text);
        titleView.setText("推荐圈友");
        reloadButton.setOnClickListener(new RecommendFriendReloadListener(this));
        backButton.setOnClickListener(new RecommendFriendBackListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        // PULL_FROM_END makes the pull gesture work at the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new UserListAdapter3(this, userList);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this.refreshListener);
    }

    @Override
    public void onResume() {
        // Because of this size check, returning to the screen keeps the users already shown
        // instead of loading them again.
        if (userList.size() == 0) {
            loadUsers(true);
        }
        super.onResume();
    }
}
