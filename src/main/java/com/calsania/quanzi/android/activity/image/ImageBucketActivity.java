/*
 * Shows the device's image buckets in a grid and opens the chosen bucket's images in
 * ImageGridActivity. onCreate binds the back button, loads the buckets through ImageHelper, and
 * then builds the adapter, so loadBuckets must run before setupGridView. The bucket list is static
 * so that ImageBucketItemClickListener can read it by grid position. When the grid screen returns
 * RESULT_OK, this activity also finishes, with result code -2.
 */
package com.calsania.quanzi.android.activity.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.ImageBucketAdapter;
import com.calsania.quanzi.android.entity.vo.ImageBucket;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ImageHelper;

import java.util.List;

/**
 * 图形分组列表的展示
 * 
 */
public class ImageBucketActivity extends BaseActivity {

	ImageBucketAdapter adapter; // 定义Adapter

	/**
	 * Static and shared with ImageBucketItemClickListener, which indexes it by the tapped
	 * position; each loadBuckets call replaces it.
	 */
	static List<ImageBucket> imageBuckets; // 图像集列表

	public static Bitmap defaultBitmap;
	ImageHelper imageHelper;
	GridView gridView;
	private ImageView backButton;

	/**
	 * 加载所有图片分组信息,带缩略图
	 */
	private void loadBuckets() {

		// 载入分组图像信息
		imageBuckets = imageHelper.getImageBuckets(true);
		// defaultBitmap is public static and is decoded again on every load.
		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_img);

	}

	/**
	 * 配置GridView
	 */
	private void setupGridView() {
		// 配置GridView
		gridView = (GridView) findViewById(R.id.grid_view);
		// 构建相册的Adapter
		adapter = new ImageBucketAdapter(this, imageBuckets);
		// 配置适配器
		gridView.setAdapter(adapter);
		// 设置点击监听器
		gridView.setOnItemClickListener(new ImageBucketItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one ImageBucketItemClickListener uses; any other outcome, such as
		// a cancel, leaves this screen open.
		if (requestCode == 0 && RESULT_OK == resultCode) {
			setResult(-2);
			finish();
		}

	}

	

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置主屏内容
		setContentView(R.layout.activity_image_bucket);
		// 创建图像助手
		imageHelper = ImageHelper.getInstance();
		// 设置活动参数
		imageHelper.init(getApplicationContext());
		backButton = (ImageView) findViewById(R.id.iv_bucket_back);
		// 返回按钮
		backButton.setOnClickListener(new ImageBucketFinishListener(this));

		// 加载数据
		loadBuckets();
		// 设置GridView
		setupGridView();

	}

}
