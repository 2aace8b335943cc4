/*
 * Shows a pull-to-refresh list of posts with one tag inside one circle; the circle id comes from
 * the launching intent's "circleId" extra. Every request carries that circle id along with the
 * tag, the user id, an optional latitude/longitude and a lastDate. onCreate sets up the views,
 * then either reloads for the "cst" tag or opens GarreZaTagActivity with request code 11, passing
 * it the circle tag path and the circle id. reload, loadNewer and loadMore build their parameters
 * over the shared dataList and hand them, with a path, to a task's execute(). The show* methods
 * choose which of the list, loading, empty and error views is visible.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.GarreZaAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 圈子内同一标签的说
 */
public class GarreZaByTagFromCircleActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView listView;
    GarreZaAdapter adapter;
    /**
     * Shared with the adapter. The first element is used as the newest post and the last as the
     * oldest when paging.
     */
    List<GarreZaVO> dataList = new ArrayList<GarreZaVO>();

    /**
     * Null until a tag comes from "cst" or the picker; requests then omit the tag parameter.
     */
    private GarreZaTagVO tagVO;
    /**
     * Read in onCreate before the first reload, because every request and the picker intent
     * include it. It stays null if the launching intent has no "circleId".
     */
    private String circleId;
    private String userId;
    /**
     * Index 0 is sent as latitude and index 1 as longitude; a null array means no position is
     * sent.
     */
    private String[] location;

    private View errorView;
    private View loadingView;
    private View emptyView;
    private View contentContainer;

    private TextView emptyText;

    private TextView tagTextView;

    private TextView retryButton;

    private ImageView backButton;

    /**
     * A pull-down on a non-empty list uses newestUrl. Every other load, including a pull-down on
     * an empty list, uses moreUrl.
     */
    private final String newestUrl = "/circle/findcirsaidbytagwithnew";
    private final String moreUrl = "/circle/findcirsaidbytagwithmore";

    private final String userIdKey = "myUserId";
    private final String latitudeKey = "latitude";
    private final String longitudeKey = "longitude";
    private final String lastDateKey = "lastDate";
    private final String tagKey = "tag";

    /**
     * Key under which circleId is added to every request built here.
     */
    private final String circleIdKey = "circleId";

    /**
     * 下拉刷新，加载比第一条更新的圈说
     */
    final void loadNewer() {

        List<NameValuePair> n = new ArrayList<NameValuePair>();

        if (location != null) {
            n.add(new BasicNameValuePair(latitudeKey, location[0]));
            n.add(new BasicNameValuePair(longitudeKey, location[1]));
        }

        n.add(new BasicNameValuePair(userIdKey, userId));
        n.add(new BasicNameValuePair(circleIdKey, this.circleId));
        if (tagVO != null) {
            n.add(new BasicNameValuePair(tagKey, tagVO.id));
        }

        // Newer posts are asked for relative to the first, newest item; an empty list asks for the
        // newest page instead.
        n.add(new BasicNameValuePair(lastDateKey, dataList.isEmpty() ? TimeUtil.formatTimestamp(new Date())
                : TimeUtil.formatFileTimestamp(dataList.get(0).pubDateTime)));
        // An empty list has no newest item, so the request uses moreUrl with the current time, the
        // same query reload sends.
        new GarreZaByCircleLoadTask(this, this, dataList.isEmpty() ? moreUrl : newestUrl, n).execute();
    }

    /**
     * 加载更多
     */
    final void loadMore() {

        List<NameValuePair> n = new ArrayList<NameValuePair>();

        n.add(new BasicNameValuePair(userIdKey, userId));
        n.add(new BasicNameValuePair(circleIdKey, this.circleId));
        if (location != null) {
            n.add(new BasicNameValuePair(latitudeKey, location[0]));
            n.add(new BasicNameValuePair(longitudeKey, location[1]));
        }

        if (tagVO != null) {
            n.add(new BasicNameValuePair(tagKey, tagVO.id));
        }

        // Older posts are asked for relative to the last, oldest item, or to now for an empty list.
        n.add(new BasicNameValuePair(lastDateKey, dataList.isEmpty() ? TimeUtil.formatTimestamp(new Date())
                : TimeUtil.formatFileTimestamp(dataList.get(dataList.size() - 1).pubDateTime)));
        // For example, with five posts loaded, the fifth post's pubDateTime becomes lastDate.
        // dataList is not cleared, so the current rows stay visible meanwhile.
        new GarreZaByCircleMoreTask(this, this, moreUrl, n).execute();
    }

    /**
     * 加载最新
     */
    private void reload() {
        // Empties the list and shows the loading view first, so a tag change starts from a blank
        // list rather than appending to the old tag's posts.
        showLoading();
        List<NameValuePair> n = new ArrayList<NameValuePair>();
        if (tagVO != null) {
            n.add(new BasicNameValuePair(tagKey, tagVO.id));
        }
        n.add(new BasicNameValuePair(userIdKey, userId));
        n.add(new BasicNameValuePair(circleIdKey, this.circleId));
        if (location != null) {
            n.add(new BasicNameValuePair(latitudeKey, location[0]));
            n.add(new BasicNameValuePair(longitudeKey, location[1]));
        }
        n.add(new BasicNameValuePair(lastDateKey, TimeUtil.formatTimestamp(new Date())));
        new GarreZaByCircleReloadTask(this, this, moreUrl, n).execute();
    }

    private void showLoading() {
        dataList.clear();
        // Notifies the adapter so it stops drawing rows that were just cleared.
        adapter.notifyDataSetChanged();
        contentContainer.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示列表
     */
    final void showList() {
        // Hiding contentContainer removes the loading, empty and error views together, leaving
        // only the list.
        contentContainer.setVisibility(View.GONE);
        listView.setVisibility(ListView.VISIBLE);
    }

    /**
     * 表示为空
     */
    final void showEmpty() {
        // Unlike showLoading, this leaves dataList untouched and only swaps visibility, so
        // emptyView with the text set in onCreate is shown.
        contentContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 表示异常
     */
    final void showError() {
        contentContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Created when the activity object is constructed, before onCreate, from this activity. It is
     * registered on the list in onCreate.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new GarreZaByCircleRefreshListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11 matches the request code used to start the picker. Result 10 with a "vo" tag sets the
        // tag and reloads, and result 10 without one changes nothing. Any other result reloads
        // with the current tag, which may still be null.
        if (11 == requestCode) {
            if (10 == resultCode) {
                tagVO = (GarreZaTagVO) data.getSerializableExtra("vo");
                if (tagVO != null) {
                    tagTextView.setText(tagVO.name);
                    reload();
                }
            } else {
                reload();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are matched by view id; any other view falls through without action.
        if (id == backButton.getId()) {
            finish();
        } else if (id == retryButton.getId()) {
            reload();
        } else if (id == tagTextView.getId()) {
            // Passes the circle tag path and the circle id to the picker, as onCreate does.
            Intent intent = new Intent(this, GarreZaTagActivity.class);
            intent.putExtra("url", "/garreza/findcirsaidtagbycircle");
            intent.putExtra("circleId", this.circleId);
            startActivityForResult(intent, 11);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId and location are taken from the session before the layout is set; location may be
        // null.
        UserSession userSession = new UserSession(this);
        userId = userSession.getUserId();
        location = new UserSession(this).getLocation();

        setContentView(R.layout.simple_list);

        ImageLoader.init(this);
        contentContainer = findViewById(R.id.contentContainer);

        errorView = findViewById(R.id.errorView);
        errorView.setVisibility(View.GONE);

        loadingView = findViewById(R.id.loadingView);
        emptyView = findViewById(R.id.emptyView);

        retryButton = (TextView) findViewById(R.id.retryButton);
        retryButton.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.emptyText);
        emptyText.setText("抱歉！找不到与该标签相关的圈说\n试试其他标签吧！");

        tagTextView = (TextView) findViewById(R.id.tagTextView);
        tagTextView.setText("选择标签");
        tagTextView.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.dummyList);
        adapter = new GarreZaAdapter(dataList, this);
        adapter.setCollected(false);
        // Mode BOTH enables pulling from the top and from the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);


        tagVO = (GarreZaTagVO) this.getIntent()
                .getSerializableExtra("cst");
        // This must be read here, before reload or the picker intent below use it.
        this.circleId = this.getIntent().getStringExtra("circleId");
        if (tagVO != null) {
            tagTextView.setText(tagVO.name);
            reload();
        } else {
            Intent intent = new Intent(this, GarreZaTagActivity.class);
            intent.putExtra("url", "/garreza/findcirsaidtagbycircle");
            intent.putExtra("circleId", this.circleId);
            startActivityForResult(intent, 11);
        }
    }
}
