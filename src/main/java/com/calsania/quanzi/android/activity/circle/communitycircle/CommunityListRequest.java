/*
 * Handles the reply to the activity's full reload of communities. Either outcome ends the
 * pull-to-refresh. A failure toasts the message and shows the error pane, and a false state shows
 * the failed pane. A true state shows the list and appends the parsed circles to the list the
 * adapter displays.
 */
package com.calsania.quanzi.android.activity.circle.communitycircle;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class CommunityListRequest extends BaseCallback {
	final SelectCommunityActivity activity;
	
	CommunityListRequest(SelectCommunityActivity activity) {
		this.activity = activity;
	}
	@Override
	protected void onFailure(String msg) {
		ToastUtil.showToast(activity, msg);
		activity.listView.onRefreshComplete();
        activity.showError();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(String json, ApiResult<Object> result) {
		this.activity.listView.onRefreshComplete();
		if (result.state) {
            this.activity.showList();
			Gson gson = new Gson();
			// The result handed in is loosely typed, so the raw JSON is parsed a second time with
			// the token to get CircleVO elements for the shared list.
			ApiResult<List<CircleVO>> midResult = gson.fromJson(json, new CommunityListTypeToken(this).getType());
			activity.circles.addAll(midResult.message);
	        this.activity.communityAdapter.notifyDataSetChanged();
		} else {
            this.activity.showFailed();
            this.activity.communityAdapter.notifyDataSetChanged();
		}
	}

}
