/*
 * Building this popup also shows it. The constructor inflates the photo-source layout and sizes
 * the window to fill its parent. It then shows the window at the bottom of parent and wires three
 * buttons to take a photo, pick from the album or cancel.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsania.quanzi.android.R;

public class PhotoSourcePopupWindow extends PopupWindow {
	final GarreZaPublishActivity activity;

	public PhotoSourcePopupWindow(GarreZaPublishActivity activity,
			Context context, View parent) {
		this.activity = activity;
		
		View view = View.inflate(context, R.layout.popup_select_photo, null);
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_in_2));

		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		// Two animations run: push_bottom_in_2 on the whole layout and push_bottom_in on the inner
		// ll_popup panel.
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_in));

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		TextView takePhoto = (TextView) view
				.findViewById(R.id.btn_take_photo);
		TextView pickPhoto = (TextView) view
				.findViewById(R.id.btn_pick_photo);
		TextView cancel = (TextView) view
				.findViewById(R.id.btn_cancel);

		// Each listener gets this popup so it can dismiss it and reach the activity.
		takePhoto.setOnClickListener(new TakePhotoClickListener(this));
		pickPhoto.setOnClickListener(new PickAlbumClickListener(this));
		cancel.setOnClickListener(new CancelPopupClickListener(this));
	}
}
