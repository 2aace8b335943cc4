/*
 * Keeps ImageViewPager's counter and caption in step with the selected page. Each selection
 * rewrites the "pageIndex/pageSize" text, runs the post content through emoji parsing, and
 * installs a fresh click listener for that page's post. The scroll callbacks are left empty.
 */
package com.calsania.quanzi.android.activity.image;

import android.support.v4.view.ViewPager;

import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;
import com.calsania.quanzi.android.util.EmojiResources;

class ImageViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
	final ImageViewPager pager;

	ImageViewPagerPageChangeListener(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// For example, a model with pageIndex 2 and pageSize 5 shows "2/5".
		String value = (((ImageUrlModel) pager.imageModels.get(arg0)).pageIndex + "/"
				+ ((ImageUrlModel) pager.imageModels.get(arg0)).pageSize);
		pager.pageIndexText.setText(value);
		pager.contentText.setText(EmojiResources.parseEmoji(pager,
				((ImageUrlModel) pager.imageModels.get(arg0)).garreZa.content, 30));

		// A new listener is made on every selection so that a click opens the post of the page now
		// shown, not the first one.
		final GarreZaVO garreZa = ((ImageUrlModel) pager.imageModels.get(arg0)).garreZa;
		pager.contentText.setOnClickListener(new ImageViewPagerGarreZaListener(
				this, garreZa));
	}
}
