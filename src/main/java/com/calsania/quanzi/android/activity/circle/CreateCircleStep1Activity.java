/*
 * Runs the first step of the circle-creation wizard, a pull-down list of circle categories fetched
 * from the server. Choosing a category is handled by CategoryItemClickListener. onCreate clears
 * the shared ActivityStack and pushes this activity, making it the first entry of the stack that
 * the later steps push onto. Back, from the button or the key, pops that stack.
 */
package com.calsania.quanzi.android.activity.circle;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.CircleCategoryVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建圈子，第一步，选择类型
 * 
 */
public class CreateCircleStep1Activity extends BaseActivity implements
		OnClickListener {
	private PullToRefreshListView categoryList;
	CircleCategoryAdapter categoryAdapter;
	private ImageView backButton;
	private TextView titleText;
	private TextView stepText;

	List<CircleCategoryVO> categories = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_circle_1);
		ActivityStack stack = ActivityStack.getInstance();
		// The clear must come before the push; otherwise this screen would sit above entries from
		// an earlier run of the stack.
		stack.clear();
		stack.push(this);
		initViews();
	}

	private void initViews() {
		categoryList = (PullToRefreshListView) findViewById(R.id.categoryList);
		categoryList.setMode(Mode.PULL_FROM_START);
		categoryAdapter = new CircleCategoryAdapter(this);
		categoryList.setAdapter(categoryAdapter);
		// The request starts before the item listener is attached.
		loadCategories();
		categoryList.setOnItemClickListener(new CategoryItemClickListener(this));

		backButton = (ImageView) findViewById(R.id.backButton);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("创建圈子-选择圈分类");
		stepText = (TextView) findViewById(R.id.stepText);
		stepText.setText("1");
		backButton.setOnClickListener(this);
	}

	private void loadCategories() {
		// Passes null parameters, so the category request carries no arguments.
		new CircleCategoryLoadTask(this, this, "/circlecategoryquery/findallcategory", null).execute();
	}

	@Override
	public void onClick(View v) {
		if (backButton.getId() == v.getId()) {
			ActivityStack.getInstance().pop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key pops the shared stack and returns false without calling super, so the
		// default back handling does not run here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStack.getInstance().pop();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
