/*
 * Shows the signed-in user's communities in a pull-to-refresh list. onCreate reads the user id
 * from UserSession, wires up the views and starts the first load. reloadCommunities clears the
 * shared circleList, puts the screen into its loading state and posts a request through
 * MyCommunityListCallback. The show methods switch between the list, loading, empty and error
 * panels. The package-private fields let other classes in this package reach them.
 */
package com.calsania.quanzi.android.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.CircleListAdapter;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyCommunityListActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    PullToRefreshListView listView;
    CircleListAdapter adapter;
    /**
     * This single list instance is shared with CircleListAdapter. It is cleared and refilled in
     * place rather than replaced, so the adapter keeps pointing at the same object.
     */
    List<CircleVO> circleList = new ArrayList<CircleVO>();
    private View loadingView;
    private View emptyView;
    private View statusContainer;
    private TextView retryButton;
    private View errorView;
    private TextView loadingText;
    TextView errorText;
    private TextView emptyText;
    private String userId;

    private final String listUrl = "/community/findcommunitywithme";
    /**
     * Created in the field initializer with this, before onCreate has run; it is attached to the
     * list view only in onCreate.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new MyCommunityRefreshListener(
            this);

    /**
     * Clearing the list and notifying the adapter before the request goes out keeps stale rows
     * from showing while the new result loads.
     */
    final void reloadCommunities() {
        showLoading();
        circleList.clear();
        adapter.notifyDataSetChanged();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // userId is assigned from UserSession in onCreate, so any call here must come after that
        // assignment.
        params.add(new BasicNameValuePair("userId", userId));
        new MyCommunityListCallback(this, this, listUrl, params).execute();
    }

    public void showError() {
        statusContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the list and the outer status container are toggled here. The inner loading, empty and
     * error panels keep whatever state they had, and they are hidden along with their container.
     */
    public void showList() {
        listView.setVisibility(View.VISIBLE);
        statusContainer.setVisibility(View.GONE);
    }

    public void showEmpty() {
        statusContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showLoading() {
        listView.setVisibility(View.GONE);
        statusContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are told apart by comparing view ids, so the back button and the retry button
        // must have different ids.
        if (id == backButton.getId()) {
            this.finish();
        } else if (id == retryButton.getId()) {
            reloadCommunities();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_community_list);

        UserSession session = new UserSession(this);
        userId = session.getUserId();

        titleView = (TextView) findViewById(R.id.header_text);
        titleView.setText("我的社区圈");
        backButton = (ImageView) findViewById(R.id.header_back);
        backButton.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        // PULL_FROM_START allows only the pull-down gesture at the top of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new CircleListAdapter(circleList, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this.refreshListener);
        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingText.setText("加载中...");

        errorText = (TextView) findViewById(R.id.text);
        errorText.setText("加载失败！");
        statusContainer = findViewById(R.id.status_container);
        loadingView = findViewById(R.id.loading);
        emptyView = findViewById(R.id.empty);
        retryButton = (TextView) findViewById(R.id.retry);
        errorView = findViewById(R.id.error);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyText.setText("暂无结果");
        // Every status view is looked up before reloadCommunities runs, because its call to
        // showLoading changes their visibility.
        retryButton.setOnClickListener(this);
        reloadCommunities();
    }
}
