/*
 * Reads the trimmed search text and rejects an empty keyword with a toast. Otherwise it starts a
 * search and tags the list so later pulls continue that search.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

import com.calsania.quanzi.android.util.ToastUtil;

class HotCircleSearchClickListener implements View.OnClickListener
{
	final HotCircleActivity activity;
	
	HotCircleSearchClickListener(final HotCircleActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		//发送搜索请求
		String keyword = activity.searchEdit.getText().toString().trim();
		if (keyword == null || keyword.length() == 0)
		{
			ToastUtil.show(activity
					.getApplicationContext(), "请输入圈子名称");
			return;
		}
		activity.searchCircles(keyword.toString(), false);
		// Saved after the search call; HotCircleRefreshListener reads it when the list tagged
		// "has" is pulled.
		activity.searchKeyword = keyword.toString();
		//标记
		activity.listView.setTag("has");
	}
}
