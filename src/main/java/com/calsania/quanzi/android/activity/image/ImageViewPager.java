/*
 * Full-screen viewer for a list of server images passed as the "list" extra, opened at the "index"
 * extra. ImagePagerAdapter supplies the pages. The first page's counter and caption are set here
 * in onCreate, and ImageViewPagerPageChangeListener updates them on later page changes. The
 * boolean "from" extra becomes openDetail, which both shows the download button and lets caption
 * clicks open the post. Downloads go through xUtils into StoragePaths.downloadDir and report back
 * through ImageDownloadCallback.
 */
package com.calsania.quanzi.android.activity.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.StoragePaths;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.view.HackyViewPager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImageViewPager extends BaseActivity {

	ArrayList<ImageUrlModel> imageModels;
	ProgressBar progressBar;
	TextView pageIndexText;
	TextView contentText;
	private ImageView backButton;
	private ImageView downloadButton;

	private HackyViewPager viewPager;

	boolean openDetail = false;

	/**
	 * Bound by ViewUtils.inject in onCreate; the button is visible only when openDetail is true.
	 */
	@OnClick(R.id.iv_image_download)
	public void downloadImg(View view) {
		try {
			String imageUrl = imageModels.get(viewPager.getCurrentItem()).imageUrl;
			// The server image name is appended to the download directory, so a name containing
			// ".." could resolve elsewhere; isInsideDownloadDir rejects such a target before any
			// request is made.
			String targetPath = StoragePaths.downloadDir + imageUrl;
			if (!isInsideDownloadDir(targetPath)) {
				ToastUtil.show(this, "下载失败！");
				return;
			}
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.download(ApiTask.BASE_URL + "/uploads/crisaidImages/"
					+ imageUrl, targetPath, true,
					new ImageDownloadCallback(this));
		} catch (Exception e) {
			// Reached on any exception, such as an IOException while resolving canonical paths or
			// an index outside the image list.
			ToastUtil.show(this, "下载失败！");
		}
	}

	/**
	 * Resolves both paths canonically, which removes "." and ".." segments and follows symbolic
	 * links, then checks that the target lies under the base. The base gets a trailing separator
	 * so that for base /sdcard/dl, /sdcard/dl/a.jpg passes but the sibling /sdcard/dl2/a.jpg does
	 * not. The base directory itself, with no child name, also fails.
	 */
	private static boolean isInsideDownloadDir(String path) throws IOException {
		String base = new File(String.valueOf(StoragePaths.downloadDir))
				.getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		return target.startsWith(prefix);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		// Initialised here, before the adapter set below first displays an image through
		// ImageLoader.
		ImageLoader.init(this);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		openDetail = intent.getBooleanExtra("from", false);

		backButton = (ImageView) findViewById(R.id.iv_viewpager_back);
		backButton.setOnClickListener(new ImageViewPagerCloseListener(this));

		downloadButton = (ImageView) findViewById(R.id.iv_image_download);
		if (openDetail) {
			downloadButton.setVisibility(View.VISIBLE);
		} else {
			downloadButton.setVisibility(View.GONE);
		}

		int index = intent.getIntExtra("index", 0);
		// Must be read before the counter, the caption and the adapter, which all use it; without
		// the extra, the get calls below throw.
		imageModels = (ArrayList<ImageUrlModel>) getIntent()
				.getSerializableExtra("list");

		pageIndexText = (TextView) findViewById(R.id.tv_garreza_image_index);
		String value = imageModels.get(index).pageIndex + "/"
				+ imageModels.get(index).pageSize;
		pageIndexText.setText(value);

		contentText = (TextView) findViewById(R.id.tv_garreza_image_said);
		contentText.setText(EmojiResources.parseEmoji(this,
				imageModels.get(index).garreZa.content, 30));
		// The first page gets ImageViewPagerDetailListener; later page selections replace it with
		// ImageViewPagerGarreZaListener.
		contentText.setOnClickListener(new ImageViewPagerDetailListener(this,
				index));
		progressBar = (ProgressBar) findViewById(R.id.pb_big_image);
		viewPager = (HackyViewPager) findViewById(R.id.vp_big_images);
		viewPager.setAdapter(new ImagePagerAdapter(this));

		viewPager.setOnPageChangeListener(new ImageViewPagerPageChangeListener(
				this));
		// The starting page's text is set above as well, because selecting the page that is
		// already current does not raise onPageSelected.
		viewPager.setCurrentItem(index);
	}

}
