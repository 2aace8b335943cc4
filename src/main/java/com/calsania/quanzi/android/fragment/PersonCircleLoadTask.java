/*
 * Loads the user's circles, replaces the static circles list with them, has the fragment group
 * them and shows the list. A refused result shows a placeholder instead. On every outcome it ends
 * the pull-to-refresh indicator, but only if that indicator is running.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import org.apache.http.NameValuePair;

import java.util.Collection;
import java.util.List;

class PersonCircleLoadTask extends ApiTask {

	final PersonCircleListFragment fragment;
	private final boolean refreshing;
	
	PersonCircleLoadTask(PersonCircleListFragment fragment, Context context, String url, List<NameValuePair> params, boolean refreshing) {
		super(context, url, params);
		this.fragment = fragment;
		// refreshing marks a pull-to-refresh load. When such a load fails on the network, the
		// empty view is not shown and the current content stays.
		this.refreshing = refreshing;
	}
	
	@Override
	protected void onFailure(String result) {
		super.onFailure(result);
		
		if (!refreshing) {
			fragment.showEmpty();
		}
		
		// 刷新完成
		if (fragment.refreshList.isRefreshing()) {
        	// Guarded by isRefreshing, so completion is only signalled while a refresh is actually
        	// showing, for example not after an initial non-pull load.
        	fragment.refreshList.onRefreshComplete();
		}	
	}

	@Override
	protected void onSuccess(String result, ApiResult<Object> fwResult) {
		if (fwResult.state) {
			Gson gson = new Gson();
			fwResult = gson.fromJson(result, new CircleListTypeToken(this)
					.getType());

			// The list is cleared before the new circles are added, so it holds only the latest
			// response. Being static, it is shared by every fragment instance.
			PersonCircleListFragment.circles.clear();
			PersonCircleListFragment.circles
					.addAll((Collection<? extends CircleVO>) fwResult.message);

			// The parsed list is passed on for grouping, which fills the data the expandable
			// adapter reads.
			fragment.groupCircles((List<CircleVO>) fwResult.message);
			
			fragment.showList();
		} else {
			fragment.showPlaceholder();
		}

		// 刷新完成
		if (fragment.refreshList.isRefreshing()) {
        	fragment.refreshList.onRefreshComplete();
		}
	}
	
}
