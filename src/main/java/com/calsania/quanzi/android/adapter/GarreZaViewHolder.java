package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.view.FixGridLayout;
import com.calsania.quanzi.android.view.FontTextView;

/**
 * Views of one GarreZaAdapter row. PraiseTask writes to praiseIcon and praiseCountText directly.
 */
class GarreZaViewHolder {
	ImageView headImage;
	TextView nickNameText;
	TextView timeText;
	FixGridLayout imageGrid;

	TextView distanceText;

	ImageView praiseIcon;
	TextView praiseCountText;
	ImageView commentButton;
	ImageView moreButton;

	FontTextView contentText;
}
