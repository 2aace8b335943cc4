/*
 * Runs the third wizard step, which collects the circle's introduction. onCreate reads the
 * CircleEntity from the "circle" extra and records the screen height. initViews sizes the input to
 * half the free height and attaches a DescriptionWatcher. Next rejects an empty introduction;
 * otherwise it stores the text on the entity and starts step 4 with it.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.po.CircleEntity;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ScreenUtils;
import com.calsania.quanzi.android.util.ToastUtil;

public class CreateCircleStep3Activity extends BaseActivity implements
		OnClickListener {

	private ImageView backButton;
	/**
	 * Package-private, like countText and maxLength, so classes in this package given this
	 * activity, such as the watcher, can reach them.
	 */
	Button nextButton;

	private TextView titleText;
	private TextView stepText;
	private EditText introInput;
	private CircleEntity circle;
	private int screenHeight;
	TextView countText;
	/**
	 * 300 is not enforced anywhere in this class.
	 */
	int maxLength = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_circle_3);
		ActivityStack.getInstance().push(this);
		circle = (CircleEntity) getIntent().getSerializableExtra("circle");
		// Must be read before initViews, which uses it to size the input.
		screenHeight = ScreenUtils.getScreenHeight(getWindow());
		initViews();
	}

	private void initViews() {

		introInput = (EditText) findViewById(R.id.introduceInput);
		backButton = (ImageView) findViewById(R.id.backButton);
		nextButton = (Button) findViewById(R.id.introNextStep);
		countText = (TextView) findViewById(R.id.count_text);
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) introInput
				.getLayoutParams();
		// For example, on a 1920 px screen with the 48 dp bar converting to 144 px and a 72 px
		// status bar, the input is (1920 - 144 - 72) / 2 = 852 px tall.
		int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
		// Falls back to 50 px when no status bar height is reported.
		if (statusBarHeight == 0) {
			statusBarHeight = 50;
		}
		// Half of the screen height less the 48 dp title bar and the status bar, in px.
		lp.height = (this.screenHeight - DensityUtil.dip2px(this, 48)
				- statusBarHeight) / 2;
		introInput.setLayoutParams(lp);
		introInput.addTextChangedListener(new DescriptionWatcher(this));
		
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("创建圈子-填写介绍");
		stepText = (TextView) findViewById(R.id.stepText);
		stepText.setText("3");

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (backButton.getId() == v.getId()) {
			ActivityStack.getInstance().pop();
		} else if (nextButton.getId() == v.getId()) {
			String intro = introInput.getText().toString();
			// Empty text stops the flow with a toast, and the entity is left unchanged.
			if (null == intro || intro.isEmpty()) {
				ToastUtil.showMessage(getApplicationContext(), "圈子介绍不可为空");
			} else {
				Intent intent = new Intent(this, CreateCircleStep4Activity.class);
				// The introduction is set only once it has passed the empty check.
				circle.introduce = intro;
				intent.putExtra("circle", circle);
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pops the shared stack and returns false instead of calling super, as in the earlier
		// steps.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStack.getInstance().pop();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
