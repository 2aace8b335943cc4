/*
 * Lists communities for an area code from the caller, with name search, paging by pulling up, and
 * a switch of area through the wheel picker. Every request uses one endpoint and sends as offset
 * the number of circles already held. reloadCommunities shows the loading state and answers
 * through CommunityListRequest. Searches and paging go through requestCommunities and
 * CommunitySearchRequest, and both callbacks append into the circles list bound to the adapter.
 * The package-visible fields exist for those callbacks and the refresh listener.
 */
package com.calsania.quanzi.android.activity.circle.communitycircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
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

public class SelectCommunityActivity extends BaseActivity implements View.OnClickListener {
	private EditText searchInput;
	private TextView areaText;
	private ImageView backButton;
	ImageView clearButton;
	private TextView searchButton;
	PullToRefreshListView listView;
	/**
	 * Filled by both response callbacks and shown by the adapter; clearing it resets the paging
	 * offset to 0.
	 */
	List<CircleVO> circles = new ArrayList<CircleVO>();
	CircleListAdapter communityAdapter;
	private String userId;
	private Intent intent;
	private String zoneCode;
	private String areaName;
	private final String communityUrl = "/community/findcommunitybyzonecodeerandname";
	private final String firstRecordKey = "firstRecord";
	private final String userIdKey = "userId";
	private final String codeKey = "code";
	private final String nameKey = "name";
	private View loadingView;
	private View emptyView;
	private View errorView;
	private TextView retryButton;
	private View failedView;
	private TextView noResultText;
    private TextView loadingText;
    private TextView errorText;
	
	/**
	 * Sends circleKey as the name filter and the current list size as firstRecord, so with 20
	 * circles held the request starts at record 20. Callers clear the list first when the keyword
	 * changes, so a new search starts at 0.
	 */
	final void requestCommunities(String circleKey) {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair(nameKey, circleKey));
		parameters.add(new BasicNameValuePair(userIdKey, userId));
		parameters.add(new BasicNameValuePair(codeKey, zoneCode));
		parameters.add(new BasicNameValuePair(firstRecordKey, String.valueOf(circles.size())));
		CommunitySearchRequest communitySearchRequest = new CommunitySearchRequest(this);
		communitySearchRequest.execute(communityUrl, parameters);
	}
	
	/**
	 * Holds "" after a reload and null after an empty search click; pull-to-refresh resends it to
	 * page the same search.
	 */
	String searchKeyword = "";
	/**
	 * Clears the keyword and shows the loading state. The offset still comes from circles.size(),
	 * so callers that switch area clear the list first.
	 */
	private void reloadCommunities() {
		searchKeyword = "";
		showLoading();
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair(nameKey, ""));
		parameters.add(new BasicNameValuePair(userIdKey, userId));
		parameters.add(new BasicNameValuePair(codeKey, zoneCode));
		parameters.add(new BasicNameValuePair(firstRecordKey, String.valueOf(circles.size())));
		CommunityListRequest communityListRequest = new CommunityListRequest(this);
		communityListRequest.execute(communityUrl, parameters);
	}

    /**
     * showFailed, showError and showLoading each keep loadingView visible and hide the list,
     * differing only in which of the empty, error and failed views they show. showList swaps just
     * the list and loadingView back and leaves the other views as they were.
     */
    public void showFailed() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        this.failedView.setVisibility(View.VISIBLE);
    }

    public void showList() {
        listView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
    }


    public void showError() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
        this.failedView.setVisibility(View.GONE);
    }
    public void showLoading() {
        listView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.failedView.setVisibility(View.GONE);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (1 == requestCode && 1 == resultCode && data != null) {
			this.zoneCode = data.getStringExtra("code");
			this.areaName = data.getStringExtra("pcd");
			this.areaText.setText(areaName);
			circles.clear();
			this.reloadCommunities();
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if(vid == this.clearButton.getId()) {
			searchInput.setText("");
		} else if (vid == this.backButton.getId()) {
			this.finish();
		} else if (vid == this.searchButton.getId()) {
			String keyword = searchInput.getText().toString().trim();
			if (keyword == null || keyword.isEmpty()) {
				if (this.searchKeyword != null) {
					circles.clear();
					communityAdapter.notifyDataSetChanged();
					searchKeyword = null;
				}
				requestCommunities("");
			} else {
				if (!keyword.equals(this.searchKeyword)) {
					circles.clear();
					communityAdapter.notifyDataSetChanged();
					searchKeyword = keyword;
				}
				requestCommunities(searchKeyword);
			}
		} else if (this.areaText.getId() == vid) {
			// Request code 1 is the one onActivityResult checks.
			Intent intent = new Intent(this, PCDSelecterWhellActivity.class);	
			this.startActivityForResult(intent, 1);
		} else if (this.retryButton.getId() == vid) {
            this.reloadCommunities();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserSession session = new UserSession(this);
		this.userId = session.getUserId();
		this.setContentView(R.layout.select_community);
		this.intent = this.getIntent();
		this.zoneCode = intent.getStringExtra("code");
		this.areaName = intent.getStringExtra("pcd");
		// Without an area name from the caller the screen finishes before any view is bound or
		// request sent.
		if (this.areaName == null || "".equals(this.areaName)) {
			this.finish();
			return;
		}
		this.areaText = (TextView)findViewById(R.id.selected_area_circle_text);
		areaText.setText(this.areaName);
		this.areaText.setOnClickListener(this);
		this.backButton = (ImageView)findViewById(R.id.back);
		this.backButton.setOnClickListener(this);
		this.searchInput = (EditText)findViewById(R.id.input);
		this.clearButton = (ImageView)findViewById(R.id.clear);
		this.clearButton.setOnClickListener(this);
		this.searchButton = (TextView)findViewById(R.id.search);
		this.searchButton.setOnClickListener(this);
		listView = (PullToRefreshListView)findViewById(R.id.list);
		// The only refresh gesture is a pull at the bottom, which CommunityRefreshListener turns
		// into the next page.
		listView.setMode(Mode.PULL_FROM_END);
	
		// All watcher methods are empty, so typing alone sends no request; only the search button
		// does.
		this.searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}	
		});
		communityAdapter  = new CircleListAdapter(circles, this);
		listView.setAdapter(communityAdapter);
		listView.setOnRefreshListener(refreshListener);
        this.loadingText = (TextView)this.findViewById(R.id.loading);
        this.loadingText.setText("加载中...");
        this.errorText = (TextView)this.findViewById(R.id.error);
        this.errorText.setText("加载失败！");
        // These views must be bound before reloadCommunities, because showLoading touches each of
        // them.
        this.loadingView = this.findViewById(R.id.loading_pane);
        this.emptyView = this.findViewById(R.id.no_data_panel);
        this.errorView = this.findViewById(R.id.error_pane);
        this.retryButton = (TextView)this.findViewById(R.id.retry);
        this.failedView = this.findViewById(R.id.failed_pane);
        this.noResultText = (TextView)this.findViewById(R.id.failed_tip);
        this.noResultText.setText("暂无结果");
        retryButton.setOnClickListener(this);
		this.reloadCommunities();
	}

	/**
	 * Assigned during construction, before onCreate runs, so it is already set when
	 * setOnRefreshListener reads it.
	 */
	private OnRefreshListener<ListView> refreshListener = new CommunityRefreshListener(this);
}
