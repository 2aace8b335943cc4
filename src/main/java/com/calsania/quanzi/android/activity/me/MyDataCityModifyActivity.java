/*
 * Lets the user edit a city value: the current value arrives in the myCity intent extra and is
 * shown in a text field, while separate listener objects handle the back and confirm buttons.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;

public class MyDataCityModifyActivity extends BaseActivity {

	EditText cityEdit;

	private ImageView confirmButton;
	private TextView titleView;
	private ImageView backButton;
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydatainfo_eidtinfo);

		cityEdit = (EditText) findViewById(R.id.mydatainfo_edit_edittext);
		titleView = (TextView) findViewById(R.id.top_title_text);
		backButton = (ImageView) findViewById(R.id.top_title_back);
		titleView.setText("城市");

		confirmButton = (ImageView) findViewById(R.id.top_title_confirm);

		backButton.setOnClickListener(new MyDataCityBackListener(this));

		// getExtras must be non-null; a missing myCity leaves city null, so the field stays empty
		// and the cursor placement below is skipped.
		city = getIntent().getExtras().getString("myCity");
		cityEdit.setText(city);
		if (city != null)
			cityEdit.setSelection(city.length());

		confirmButton.setOnClickListener(new CityModifyConfirmListener(this));
	}

}
