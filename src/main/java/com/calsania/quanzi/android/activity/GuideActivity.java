/*
 * Shows a six-page swipeable guide with one dot indicator per page, built in onCreate. Only the
 * last page listens for clicks, and a click there marks the guide as shown, opens
 * VisitorIndexActivity and closes this activity. The pager adapter and the page-change listener
 * both receive this activity.
 */
package com.calsania.quanzi.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.FirstLaunchPrefs;

import java.util.ArrayList;

/**
 * 引导页
 *
 */
public class GuideActivity extends BaseActivity implements OnClickListener {

	/**
	 * (非 Javadoc)
	 * 
	 * @Title: saveGuideShown
	 * @Description: 保存引导页已经显示
	 */
	private void saveGuideShown() {
		FirstLaunchPrefs firstLaunchPrefs = new FirstLaunchPrefs(this);
		// Stores the flag as the string "false", not a boolean.
		firstLaunchPrefs.setIsFirstIn("false");
	}

	/**
	 * (非 Javadoc)
	 * 
	 * @Title: onClick
	 * @Description: 进入主页
	 * @param v
	 * @see OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {
		// The flag is saved before navigating, so the guide is already recorded when the next
		// screen starts.
		saveGuideShown();
		Intent intent = new Intent();
		intent.setClass(this, VisitorIndexActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Views
	 */
	private ViewPager pager;
	private ImageView dotView;
	ArrayList<View> pageViews;
	ImageView[] dotViews;
	private View lastPage;
	private ViewGroup pagerContainer;
	private ViewGroup dotContainer;

	/**
	 * (非 Javadoc)
	 * 
	 * @Title: onCreate
	 * @Description: 初始化
	 * @param savedInstanceState
	 * @see BaseActivity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, which comes later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();
		// Inflated separately so that the click listener can be attached to this page alone.
		lastPage = inflater.inflate(R.layout.guide_page_seven, null);
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.guide_page_one, null));
		pageViews.add(inflater.inflate(R.layout.guide_page_two, null));
		pageViews.add(inflater.inflate(R.layout.guide_page_three, null));
		pageViews.add(inflater.inflate(R.layout.guide_page_four, null));
		pageViews.add(inflater.inflate(R.layout.guide_page_five, null));
		pageViews.add(lastPage);
		lastPage.setOnClickListener(this);
		// Holds one dot per page, six in all, in the same order as the pages.
		dotViews = new ImageView[pageViews.size()];
		pagerContainer = (ViewGroup) inflater.inflate(R.layout.yidoo_pager,
				null);
		dotContainer = (ViewGroup) pagerContainer
				.findViewById(R.id.yipager_indictor);
		pager = (ViewPager) pagerContainer.findViewById(R.id.yipager);
		// Each dot is 10 by 10 px, and every dot after the first gets a 10 px left margin. Dot 0
		// starts large to mark the first page, and the others start small.
		for (int i = 0; i < pageViews.size(); i++) {
			dotView = new ImageView(GuideActivity.this);
			dotViews[i] = dotView;
			if (i > 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
				params.setMargins(10, 0, 0, 0);
				dotView.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
				dotView.setLayoutParams(params);
			}
			if (i == 0) {
				dotViews[i].setBackgroundResource(R.drawable.dot_big);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.dot_small);
			}
			dotContainer.addView(dotViews[i]);
		}
		setContentView(pagerContainer);
		GuidePagerAdapter adapter = new GuidePagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
}
