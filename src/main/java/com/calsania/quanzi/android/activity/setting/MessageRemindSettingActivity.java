/*
 * Edits notification preferences with a master switch and two sub-options, loaded through
 * NotificationPrefs on every resume and written back on every pause. The master switch governs the
 * sub-options: off means they are unchecked and disabled and the four detail rows are hidden, on
 * means they are enabled and shown. onPause writes into the object that onResume loads, so it
 * relies on the Android lifecycle running onResume first.
 */
package com.calsania.quanzi.android.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.NotificationPrefs;
import com.calsania.quanzi.android.util.NotificationSettings;

public class MessageRemindSettingActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	private ImageView backButton;
	private CheckBox masterSwitch;
	private CheckBox firstOptionBox;
	private CheckBox secondOptionBox;
	/**
	 * Holds the settings loaded by the last onResume; it is null until the first onResume.
	 */
	private NotificationSettings remindSettings;

	private View detailRowOne;
	private View detailRowTwo;
	private View detailRowThree;
	private View detailRowFour;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The two sub-option boxes also report here, but only the master switch changes anything;
		// their state is read directly in onPause.
		if (buttonView.getId() == this.masterSwitch.getId()) {
			if (isChecked) {
				this.firstOptionBox.setEnabled(true);
				this.secondOptionBox.setEnabled(true);

				// 显示肉体
				this.detailRowOne.setVisibility(View.VISIBLE);
				this.detailRowTwo.setVisibility(View.VISIBLE);
				this.detailRowThree.setVisibility(View.VISIBLE);
				this.detailRowFour.setVisibility(View.VISIBLE);
			} else {
				// 隐藏躯干
				this.detailRowOne.setVisibility(View.GONE);
				this.detailRowTwo.setVisibility(View.GONE);
				this.detailRowThree.setVisibility(View.GONE);
				this.detailRowFour.setVisibility(View.GONE);

				// Because the sub-options are cleared here, switching the master back on leaves
				// them unchecked until the user selects sound or vibrate again.
				this.firstOptionBox.setChecked(false);
				this.firstOptionBox.setEnabled(false);
				this.secondOptionBox.setChecked(false);
				this.secondOptionBox.setEnabled(false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.message_remind_set);

		this.detailRowOne = this.findViewById(R.id.messageremind_detail_row_one);
		this.detailRowTwo = this.findViewById(R.id.messageremind_detail_row_two);
		this.detailRowThree = this
				.findViewById(R.id.messageremind_detail_row_three);
		this.detailRowFour = this
				.findViewById(R.id.messageremind_detail_row_four);

		this.firstOptionBox = (CheckBox) this
				.findViewById(R.id.messageremind_checkbox_first_row);
		this.secondOptionBox = (CheckBox) this
				.findViewById(R.id.messageremind_checkbox_second_row);
		this.masterSwitch = (CheckBox) this
				.findViewById(R.id.messageremind_setting_first_row);
		this.backButton = (ImageView) this
				.findViewById(R.id.back);
		this.backButton.setOnClickListener(new MessageRemindCloseListener(this));

		// The listeners are attached before onResume sets the boxes, so its setChecked on the
		// master switch also reaches onCheckedChanged when the value changes.
		this.firstOptionBox.setOnCheckedChangeListener(this);
		this.secondOptionBox.setOnCheckedChangeListener(this);
		this.masterSwitch.setOnCheckedChangeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Values come from the widgets, so with the master switch off sound and vibrate are saved
		// as false; a loaded notification false with sound true is saved back with sound false.
		this.remindSettings.notification = this.masterSwitch.isChecked();
		this.remindSettings.sound = this.firstOptionBox.isChecked();
		this.remindSettings.vibrate = this.secondOptionBox.isChecked();
		NotificationPrefs setting = new NotificationPrefs(this);
		setting.save(this.remindSettings);
	}

	@Override
	public void onResume() {
		super.onResume();
		NotificationPrefs setting = new NotificationPrefs(this);
		this.remindSettings = setting.load();
		// The show/hide logic is repeated below because setChecked only fires onCheckedChanged
		// when the value actually changes, for example when the switch already matches the loaded
		// value.
		this.masterSwitch.setChecked(this.remindSettings.notification);
		if (this.remindSettings.notification) {
			this.firstOptionBox.setChecked(this.remindSettings.sound);
			this.secondOptionBox.setChecked(this.remindSettings.vibrate);
			this.firstOptionBox.setEnabled(true);
			this.secondOptionBox.setEnabled(true);

			// 显示躯干
			this.detailRowOne.setVisibility(View.VISIBLE);
			this.detailRowTwo.setVisibility(View.VISIBLE);
			this.detailRowThree.setVisibility(View.VISIBLE);
			this.detailRowFour.setVisibility(View.VISIBLE);
		} else {
			// 隐藏躯干
			this.detailRowOne.setVisibility(View.GONE);
			this.detailRowTwo.setVisibility(View.GONE);
			this.detailRowThree.setVisibility(View.GONE);
			this.detailRowFour.setVisibility(View.GONE);

			this.firstOptionBox.setChecked(false);
			this.firstOptionBox.setEnabled(false);
			this.secondOptionBox.setChecked(false);
			this.secondOptionBox.setEnabled(false);
		}
	}
}
