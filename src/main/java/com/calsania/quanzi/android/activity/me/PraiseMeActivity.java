/*
 * Lists the users who praised one garreza item, named by the garreZaId extra, and pages through
 * them as the list is pulled from the end. onCreate reads the extras, sets the title, binds the
 * adapter to users and requests the first page. The activity is its own refresh listener, and each
 * pull calls loadPraises again.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.UserListAdapter2;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PraiseMeActivity extends BaseActivity implements
		OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	UserListAdapter2 adapter;
	List<UserDetailVO> users = new ArrayList<UserDetailVO>();

	Context context;

	private TextView titleView;
	private ImageView backButton;

	private String garreZaId;
	private String praiseUrl = "/garreza/findpraisebycirsaididid";

	/**
	 * firstRecord is the current list size, so each call fetches the next page. garreZaId stays
	 * null if the intent did not carry one.
	 */
	public void loadPraises() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("garreZaId", garreZaId));
		params.add(new BasicNameValuePair("firstRecord", String
				.valueOf(this.users.size())));
		new PraiseLoadCallback(this, this.context, praiseUrl, params).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_praiseme);

		context = this;

		// getStringExtra gives null for a missing extra, so garreZaId ends up null either way when
		// the intent lacks it.
		if (getIntent().getStringExtra("garreZaId") != null) {
			garreZaId = getIntent().getStringExtra("garreZaId");
		}

		listView = (PullToRefreshListView) findViewById(R.id.praise_list);
		titleView = (TextView) findViewById(R.id.text_titlebar);
		backButton = (ImageView) findViewById(R.id.layout_back);

		// The title joins counts, default 0, with the where extra. With no where extra, string
		// concatenation appends "null", so 3 and a missing extra give "3个人赞了null".
		int counts = getIntent().getIntExtra("counts", 0);
		String where = getIntent().getStringExtra("where");
		titleView.setText(counts + "个人赞了" + where);
		backButton.setOnClickListener(new PraiseBackClickListener(this));

		adapter = new UserListAdapter2(context, users);
		listView.setAdapter(adapter);
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new PraiseItemClickListener(this));

		// The first page is requested here, once per creation, not on each resume.
		this.loadPraises();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPraises();
	}
}
