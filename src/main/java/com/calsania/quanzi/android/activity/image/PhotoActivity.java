/*
 * Previews the chosen photos full screen, with back, delete and confirm buttons. onCreate copies
 * BitmapLoader's static bitmap and path caches into this activity's own lists, wraps each bitmap
 * in a black ImageView page, and hands the pages to PhotoPagerAdapter. The page shown first comes
 * from the "ID" extra.
 */
package com.calsania.quanzi.android.activity.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {

	/**
	 * 页面
	 */
	ArrayList<View> pageViews = null;

	/**
	 * 需要显示的图像
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * 需要显示的图像
	 */
	public List<String> selectedPaths = new ArrayList<String>();
	/**
	 * 需要显示的图像
	 */
	public List<String> urls = new ArrayList<String>();
	/**
	 * 当前显示的图像
	 */
	public int currentIndex;

	RelativeLayout rootLayout;
	ViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	/**
	 * The shown page, kept by PhotoPageChangeListener.
	 */
	int position;// 需要显示的图像位置

	/**
	 * 监听页面选择监听
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

	/**
	 * 添加页面
	 */
	private void addPageView(Bitmap bitmap) {
		// pageViews starts as null and is created with the first page; with an empty bitmap cache
		// it is still null when it is passed to PhotoPagerAdapter.
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(0xff000000);
		imageView.setImageBitmap(bitmap);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		imageView.setLayoutParams(layoutParams);
		pageViews.add(imageView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		// 0x70000000 is black at alpha 0x70 (112 of 255, about 44% opaque) behind the pages.
		rootLayout.setBackgroundColor(0x70000000);
		// Elements are copied into this activity's own lists, so removing from bitmaps or
		// selectedPaths here does not by itself change BitmapLoader's lists.
		for (int i = 0; i < BitmapLoader.bitmapCache.size(); i++) {
			bitmaps.add(BitmapLoader.bitmapCache.get(i));
		}
		for (int i = 0; i < BitmapLoader.pathCache.size(); i++) {
			selectedPaths.add(BitmapLoader.pathCache.get(i));
		}
		currentIndex = BitmapLoader.loadCount;
		// 返回按钮
		Button backButton = (Button) findViewById(R.id.btn_photo_back);
		backButton.setOnClickListener(new FinishClickListener(this));
		// 删除按钮
		Button deleteButton = (Button) findViewById(R.id.btn_photo_delete);
		deleteButton.setOnClickListener(new DeletePhotoClickListener(this));
		// 完成按钮
		Button confirmButton = (Button) findViewById(R.id.btn_photo_confirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		// 将页面添加到ViewPager中
		viewPager = (ViewPager) findViewById(R.id.vp);

		viewPager.setOnPageChangeListener(pageChangeListener);

		// One page is built per bitmap in cache order, so page i shows bitmaps.get(i).
		for (int i = 0; i < bitmaps.size(); i++) {
			addPageView(bitmaps.get(i));
		}
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		Intent intent = getIntent();
		int index = intent.getIntExtra("ID", 0);
		// ViewPager clamps an "ID" outside 0..count-1 to the nearest page; with no pages the call
		// has no effect.
		viewPager.setCurrentItem(index);
	}

}
