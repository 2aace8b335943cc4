/*
 * Runs the second wizard step, which fills in the name and place of the CircleEntity received in
 * the "circle" extra. Tapping the place row opens MapSelectActivity1 for a result, and
 * onActivityResult copies the place and its coordinates into the entity. Next checks the name,
 * stores it on the entity, and passes the entity to step 3 under the same extra key. The screen
 * pushes itself onto ActivityStack on creation and pops it on back.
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
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * 创建圈子，第二步，圈名字，地址
 *
 */
public class CreateCircleStep2Activity extends BaseActivity implements
		OnClickListener  {

	private ImageView backButton;
	private Button nextButton;
	private RelativeLayout placeLayout;
	private EditText nameInput;
	private TextView placeText;
	private CircleEntity circle;
	private TextView titleText;
	private TextView stepText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_circle_2);
		ActivityStack.getInstance().push(this);
		// Expects the entity from step 1 under the "circle" extra; the later writes in this class
		// go into this object.
		circle = (CircleEntity) getIntent().getSerializableExtra("circle");
		initViews();
	}

	private void initViews() {
		placeLayout = (RelativeLayout) findViewById(R.id.placeLayout);
		backButton = (ImageView) findViewById(R.id.backButton);
		nextButton = (Button) findViewById(R.id.nextStep);
		nameInput = (EditText) findViewById(R.id.nameInput);
		placeText = (TextView) findViewById(R.id.placeText);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("创建圈子-名称和地址");
		stepText = (TextView) findViewById(R.id.stepText);
		stepText.setText("2");

		placeLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of 1 for request 1 is applied. Missing coordinates default to 0.
		if (1 == requestCode && 1 == resultCode) {
			if (data != null) {
				circle.place = data.getStringExtra("place");
				circle.latitude = data.getDoubleExtra("latitude", 0d);
				circle.longitude = data.getDoubleExtra("longitude", 0d);
				placeText.setText(circle.place);
			}
		}

		// Called for every result, including ones ignored above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (placeLayout.getId() == v.getId()) {
			Intent intent = new Intent(this, MapSelectActivity1.class);
			startActivityForResult(intent, 1);
		} else if (backButton.getId() == v.getId()) {
			ActivityStack.getInstance().pop();
		} else if (nextButton.getId() == v.getId()) {
			String name = nameInput.getText().toString();
			// Only an empty string is rejected; a name made only of spaces passes through as
			// typed.
			if (null == name || name.isEmpty()) {
				ToastUtil.showMessage(getApplicationContext(), "圈子名称不可为空");
			} else {
				// The place is not checked, so the entity may go to step 3 with no place if the
				// map was never used.
				circle.name = name;
				Intent intent = new Intent(this, CreateCircleStep3Activity.class);
				intent.putExtra("circle", circle);
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same handling as step 1: pop the shared stack and return false instead of calling
			// super.
			ActivityStack.getInstance().pop();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
