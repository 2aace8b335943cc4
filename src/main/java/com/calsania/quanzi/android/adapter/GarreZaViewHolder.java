package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.view.FixGridLayout;
import com.calsania.quanzi.android.view.FontTextView;

/**
 * Views of one GarreZaAdapter row. PraiseTask writes to praiseIcon and praiseCountView directly.
 */
class GarreZaViewHolder {
	ImageView headImageView;
	TextView nickNameView;
	TextView timeView;
	FixGridLayout imageGrid;

	TextView distanceView;

	ImageView praiseIcon;
	TextView praiseCountView;
	ImageView commentIcon;
	ImageView shareIcon;

	FontTextView fontContentView;
}
