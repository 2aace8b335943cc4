/*
 * Request task that loads posts for the my-album grid and switches which of five views is visible.
 * The refresh flag picks the failure layout: true shows the empty layout, while false keeps the
 * grid and shows a toast. On success the parsed posts are appended. After either reply the grid is
 * hidden in favour of the top bar when no loaded post has a non-empty images string. Both
 * callbacks end the grid's refresh state.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

/**
 * @name ：MyAblumActivity
 * @Description : 我的动态页面
 */

class MyAlbumLoadTask extends ApiTask {

	final MyAblumActivity activity;

	/**
	 * Selects between the two layout sets in both callbacks; it has no other effect.
	 */
	private final boolean refresh;

	MyAlbumLoadTask(MyAblumActivity activity, Context context, String url,
			List params, boolean refresh) {
		super(context, url, params);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	protected void onFailure(String json) {
		super.onFailure(json);

		if (refresh) {
			activity.topBar.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.listLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.gridView.setVisibility(View.GONE);
		} else {
			activity.topBar.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.listLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.gridView.setVisibility(View.VISIBLE);
			ToastUtil.show(activity.getApplicationContext(), "刷新失败！");
		}
		activity.gridView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String json, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaVO>> apiResult = gson.fromJson(json,
					new MyAlbumLoadTypeToken(this).getType());
			activity.cirSaids.addAll(apiResult.message);
			activity.adapter.notifyDataSetChanged();
			activity.loadingLayout.setVisibility(View.GONE);
			activity.listLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.gridView.setVisibility(View.VISIBLE);
		} else {
			// A refused reply with refresh true shows only the top bar; otherwise the grid stays
			// visible with the items it already holds.
			if (refresh) {
				activity.topBar.setVisibility(View.VISIBLE);
				activity.loadingLayout.setVisibility(View.GONE);
				activity.listLayout.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.gridView.setVisibility(View.GONE);
			} else {
				activity.topBar.setVisibility(View.GONE);
				activity.loadingLayout.setVisibility(View.GONE);
				activity.listLayout.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.gridView.setVisibility(View.VISIBLE);
			}
		}
		// 没有任何带图片的圈说时，隐藏网格
		boolean hasImages = false;
		// Scans all loaded posts, not just this reply's, and stops at the first non-empty images
		// string; with three posts where only the second has images, hasImages is set after two
		// checks.
		if (activity.cirSaids.size() > 0) {
			for (int i = 0; i < activity.cirSaids.size(); i++) {
				String images = activity.cirSaids.get(i).images;
				if (images != null && !"".equals(images)) {
					hasImages = true;
					break;
				}

			}
		}
		if (!hasImages) {
			activity.gridView.setVisibility(View.GONE);
			activity.topBar.setVisibility(View.VISIBLE);
		}
		activity.gridView.onRefreshComplete();
	}
}
