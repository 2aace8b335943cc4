/*
 * Shows one post in detail, with a header holding the author, content, images and liker avatars
 * above an expandable comment list. onCreate builds the header and wires the listeners. onResume
 * calls loadDetail each time the screen comes back; loadDetail shows the loading state and starts
 * MyGarrezaInfoLoadTask. showImages and showLikes fill the header's grids, and showLoading,
 * showList and showEmpty each leave exactly one of the loading view, empty view and list visible.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.GarreZaDetailAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.UserBasicVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.FixGridLayout;
import com.calsania.quanzi.android.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 圈说详情
 */

public class MyGarrezaInfoActivity extends BaseActivity {

	ExpandableListView listView;
	String garreZaId;
	private LinearLayout loadingLayout;
	private LinearLayout emptyLayout;
	View headerView;
	TextView nameView;
	TextView timeView;
	FontTextView contentView;
	TextView praiseCountView;
	FixGridLayout imagesLayout;
	FixGridLayout likesLayout;
	ImageView avatarView;
	GarreZaDetailVO detail = new GarreZaDetailVO();
	GarreZaDetailAdapter commentAdapter;
	/**
	 * A static cache, filled on the first showImages call and shared by all instances.
	 */
	private static DisplayMetrics displayMetrics;
	Context context;
	private TextView titleView;
	private ImageView backButton;
	private TextView publishButton;

	/**
	 * The flag extra picks the endpoint: with praise, the post id and the userId extra are sent to
	 * the lookup by post and user; otherwise the post id alone is sent as id.
	 */
	final void loadDetail() {
		showLoading();
		String url = "/circomment/findcirsaiddetailbyid";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String flag = getIntent().getStringExtra("flag");
		if ("praise".equals(flag)) // 从点赞进入时按圈说和用户查询
		{
			url = "/circomment/findcirsaiddetailbycirsaididanduserid";
			params.add(new BasicNameValuePair("garreZaId", garreZaId));
			params.add(new BasicNameValuePair("userId", getIntent()
					.getStringExtra("userId")));
		} else {
			params.add(new BasicNameValuePair("id", garreZaId));
		}

		new MyGarrezaInfoLoadTask(this, this, url, params).execute();
	}

	// 显示图片
	void showImages(FixGridLayout layout, GarreZaVO garreza) {
		layout.removeAllViews();
		// The images field is a comma-separated list of file names, and each name becomes one cell
		// loaded from the crisaidImages upload path.
		String[] images = garreza.images.split(",");
		if (displayMetrics == null) {
			displayMetrics = context.getResources().getDisplayMetrics();
		}
		// Grid width is the screen width less 100dp; for example, a 1080px screen at density 3
		// gives w = 1080 - 300 = 780.
		int w = displayMetrics.widthPixels
				- DensityUtil.dpToPx(context, 100);

		// One image takes one column of w / 3 * 2 (520 for w = 780, dividing first). Two or four
		// images take two columns of w / 2 (390), so four form a 2x2 block. Any other count uses
		// three columns of w / 3 (260).
		if (1 == images.length) {
			layout.setCellWidthAndCloumn(w / 3 * 2, 1);
		} else if (2 == images.length || 4 == images.length) {
			layout.setCellWidthAndCloumn(w / 2, 2);
		} else {
			layout.setCellWidthAndCloumn(w / 3, 3);
		}

		for (int i = 0; i < images.length; i++) {
			ImageView imgView = new ImageView(context);
			imgView.setScaleType(ScaleType.CENTER_CROP);
			imgView.setLayoutParams(new LayoutParams(layout.getmCellWidth(),
					layout.getmCellWidth()));

			ImageLoader.displayImage(ApiTask.BASE_URL + "/uploads/crisaidImages/"
					+ images[i], imgView);
			imgView.setOnClickListener(new MyGarrezaInfoImageListener(this, i,
					garreza));
			layout.addView(imgView);
		}
	}

	// 显示赞者头像
	void showLikes(FixGridLayout layout, List<UserBasicVO> likers) {
		layout.removeAllViews();

		// Avatars sit in a row of six 32dp cells, and only the first six likers are drawn, so nine
		// likers show six avatars.
		layout.setCloumnumber(6);
		layout.setmCellWidth(DensityUtil.dpToPx(context, 32));

		int size = likers.size() > 6 ? 6 : likers.size();
		for (int i = 0; i < size; i++) {
			ImageView imgView = new ImageView(context);
			ImageLoader.displayHeadImage(ApiTask.BASE_URL + "/uploads/headImages/"
					+ likers.get(i).headImg, imgView);
			// Every avatar except the current user's gets a click listener holding the full likers
			// list and its index; each liker's id must be non-null.
			if (!likers.get(i).id.equals(new UserSession(context).getUserId()))
				imgView.setOnClickListener(new MyGarrezaInfoAvatarListener(
						this, likers, i));
			layout.addView(imgView);
		}
	}

	/**
	 * Each of the three state methods hides the other two views, so only one is shown.
	 */
	private void showLoading() {
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void showList() {
		loadingLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	final void showEmpty() {
		loadingLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_garreza_info);
		ImageLoader.init(this);
		context = this;
		loadingLayout = (LinearLayout) findViewById(R.id.garreza_loading_layout);
		emptyLayout = (LinearLayout) findViewById(R.id.comment_empty_layout);
		publishButton = (TextView) findViewById(R.id.comment_empty_publish_comment);
		publishButton.setOnClickListener(new MyGarrezaInfoReloadListener(this));

		titleView = (TextView) findViewById(R.id.top_title_text);
		titleView.setText("圈说详情");
		backButton = (ImageView) findViewById(R.id.top_title_back);
		backButton.setOnClickListener(new MyGarrezaInfoBackListener(this));
		listView = (ExpandableListView) findViewById(R.id.garreza_info_expand_list);
		// Without a "garrezaId" extra, onResume never loads the detail.
		garreZaId = getIntent().getStringExtra("garrezaId");
		headerView = LayoutInflater.from(this).inflate(
				R.layout.item_garreza_detail_header, null);
		nameView = (TextView) headerView
				.findViewById(R.id.garreza_detail_name);
		timeView = (TextView) headerView
				.findViewById(R.id.garreza_detail_time);
		avatarView = (ImageView) headerView
				.findViewById(R.id.garreza_detail_avatar);
		contentView = (FontTextView) headerView
				.findViewById(R.id.garreza_detail_content);
		praiseCountView = (TextView) headerView
				.findViewById(R.id.garreza_detail_praise_count);
		imagesLayout = (FixGridLayout) headerView
				.findViewById(R.id.garreza_grid);
		likesLayout = (FixGridLayout) headerView
				.findViewById(R.id.likes_container_fixgrid);
		// Added before any adapter is attached to the list, because older ListView versions reject
		// headers added after setAdapter.
		listView.addHeaderView(headerView);

		listView.setOnGroupClickListener(new MyGarrezaInfoGroupExpandListener(
				this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so the detail is fetched again after returning from another
		// screen; ImageLoader is initialised again before the load.
		if (garreZaId != null) {
			ImageLoader.init(this);
			loadDetail();
		}
	}
}
