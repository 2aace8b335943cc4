package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.view.FixGridLayout;
import com.calsania.quanzi.android.view.FontTextView;

/**
 * Views of one GarreZaAdapter row. PraiseTask and PraiseCancelTask write to praiseIcon and
 * praiseCountText directly while the row still shows the post they were sent for.
 */
class GarreZaViewHolder {
	/** The post the row shows now; set on every bind. */
	GarreZaVO garreZa;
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
