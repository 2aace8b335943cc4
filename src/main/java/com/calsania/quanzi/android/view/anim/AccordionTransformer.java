/*
 * Scales each page's width by 1 - |position|, pivoting on the left edge for pages left of centre;
 * at -0.5 a page shrinks to half its width toward its left side.
 */
package com.calsania.quanzi.android.view.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Folds pages horizontally towards their outer edge while they scroll. */
public class AccordionTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View page, float position) {
		page.setPivotX(position < 0 ? 0 : page.getWidth());
		page.setScaleX(Math.max(0f, 1f - Math.abs(position)));
	}
}
