/*
 * Shows the user's saved favourites as a paged pull-to-refresh list. loadFavorites sends the user
 * id, a record offset and, when known, a latitude and longitude to the favourites endpoint through
 * FavoritesLoadTask. On the first load a full-screen loading pane replaces the list. Later loads,
 * started by pulling up at the end of the list, keep the list on screen. Empty and error panes
 * share the same area.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.GarreZaAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FavoritesActivity extends BaseActivity {
	View loadingView;
	private TextView titleText;
	private ImageView backButton;
	GarreZaAdapter favoritesAdapter;
	List<GarreZaVO> favorites = new ArrayList<GarreZaVO>();
	PullToRefreshListView listView;
	View emptyView;
	View errorView;
	private TextView hintText;
	private TextView actionText;
	/**
	 * Element 0 is sent as latitude and element 1 as longitude.
	 */
	private String[] location;
	private String userId;
	View placeholderView;
	final private String requestPath = "/garreza/findcirsaidbymycollect";
	final private String userIdParam = "myUserId";
	final private String latitudeParam = "latitude";
	final private String longitudeParam = "longitude";
	final private String firstRecordParam = "firstRecord";
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new FavoritesRefreshListener(
			this);

	/**
	 * The offset is the number of items already loaded: 0 on the first call, and "20" once 20
	 * favourites are listed, which asks for the records after them.
	 */
	final void loadFavorites(boolean fromAdapter) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(userIdParam, userId));
		params.add(new BasicNameValuePair(firstRecordParam, String
				.valueOf(favorites.size())));
		// Without a stored location both coordinates are left out rather than sent empty.
		if (location != null) {
			params.add(new BasicNameValuePair(latitudeParam, location[0]));
			params.add(new BasicNameValuePair(longitudeParam, location[1]));
		}
		// true hides everything behind the loading pane; false leaves the list visible while more
		// items load below it.
		if (fromAdapter) {
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

		}

		new FavoritesLoadTask(this, this,
				requestPath, params, fromAdapter).execute();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The location and user id are read once here and reused for every page.
		location = new UserSession(this).getLocation();
		userId = new UserSession(this).getUserId();
		setContentView(R.layout.favorite_list);
		// Called before the adapter is created, since the list rows depend on ImageLoader.
		ImageLoader.init(this);
		placeholderView = findViewById(R.id.placeholder);
		emptyView = findViewById(R.id.list_empty);
		errorView = findViewById(R.id.list_error);
		loadingView = findViewById(R.id.loading_layout);
		actionText = (TextView) findViewById(R.id.textview_action);
		hintText = (TextView) findViewById(R.id.list_empty_info);
		hintText.setText("这里是你的收藏夹,快收藏Ta的一切吧！");
		actionText.setOnClickListener(new FavoritesReloadListener(this));
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("收藏夹");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FavoritesCloseListener(this));
		listView = ((PullToRefreshListView) findViewById(R.id.find_listView));
		favoritesAdapter = new GarreZaAdapter(favorites, this);
		// Marks every row as already collected, since this list only holds favourites.
		favoritesAdapter.setCollected(true);
		listView.setAdapter(favoritesAdapter);
		listView.getRefreshableView().setFooterDividersEnabled(true);
		// Only pulling up at the end triggers refreshListener, so a gesture can only load more,
		// never reload from the top.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(refreshListener);
		loadFavorites(true);
	}

}
