/*
 * Shows the images of one bucket, received as the serialized "imagelist" extra, in a selectable
 * grid. ImageGridAdapter2 is given the handler and a selection listener, which show a limit toast
 * and the selection count in doneText. The confirm button copies the selected paths into
 * BitmapLoader.pathCache and returns RESULT_OK. The close button finishes without a result.
 */
package com.calsania.quanzi.android.activity.image;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.ImageGridAdapter2;
import com.calsania.quanzi.android.entity.vo.ImageGrid;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ImageHelper;

import java.util.List;

public class ImageGridActivity extends BaseActivity {

	// 图片Adapter
	ImageGridAdapter2 adapter;
	// 完成按钮
	ImageView confirmButton;
	// 显示获取的图像数量
	TextView doneText;
	/**
	 * Set from the intent in onCreate before setupGridView, which hands it to the adapter.
	 */
	List<ImageGrid> imageList;
	GridView gridView;
	ImageHelper imageHelper;

	/**
	 * Created with the activity object, so it already exists when setupGridView passes it to the
	 * adapter.
	 */
	Handler handler = new ImageGridHandler(this);

	/**
	 * 配置GridView<br/>
	 */
	private void setupGridView() {
		// 配置GridView
		gridView = (GridView) findViewById(R.id.grid_view);
		// 取消EelectorListener的点击的背景
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// 构建相册的Adapter
		adapter = new ImageGridAdapter2(this, imageList, handler);
		// 配置适配器
		gridView.setAdapter(adapter);
		// Count changes reach doneText only through this listener.
		adapter.setListener(new ImageGridSelectionListener(this));
		// 设置点击的监听器
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		// Must be bound before setupGridView attaches ImageGridSelectionListener, which writes to
		// doneText.
		doneText = (TextView) findViewById(R.id.tv_append_right);
		// 创建图像助手
		imageHelper = ImageHelper.getInstance();
		// 设置活动参数
		imageHelper.init(getApplicationContext());
		// 解析数据
		imageList = (List<ImageGrid>) getIntent().getSerializableExtra(
				"imagelist");
		// 设置GridView
		setupGridView();
		// 完成按钮
		confirmButton = (ImageView) findViewById(R.id.iv_chat_button);
		// 设置完成按钮点击监听器
		confirmButton.setOnClickListener(new ImageGridConfirmListener(this));
		closeButton = (ImageView)findViewById(R.id.iv_back_button);
		closeButton.setOnClickListener(new ImageGridCloseListener(this));

	}

	private ImageView closeButton;

}
