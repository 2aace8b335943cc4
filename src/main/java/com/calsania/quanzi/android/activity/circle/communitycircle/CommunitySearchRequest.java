/*
 * Handles replies to requestCommunities, which is used for searches and for paging. Either outcome
 * ends the pull-to-refresh. A failure only toasts the message, and a false state toasts a
 * no-result notice. A true state appends the parsed circles, leaving the panes as they are.
 */
package com.calsania.quanzi.android.activity.circle.communitycircle;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class CommunitySearchRequest extends BaseCallback {
	final SelectCommunityActivity activity;
	
	CommunitySearchRequest(SelectCommunityActivity activity) {
		this.activity = activity;
	}
	@Override
	protected void onFailure(String msg) {
		ToastUtil.showToast(activity, msg);
		activity.listView.onRefreshComplete();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(String json, ApiResult<Object> result) {
		this.activity.listView.onRefreshComplete();
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<CircleVO>> midResult = gson.fromJson(json, new CommunitySearchTypeToken(this).getType());
			activity.circles.addAll(midResult.message);
		} else {
			ToastUtil.showToast(activity, "没有结果");
		}
		
        // Runs on both success paths, so the adapter redraws whenever a reply arrives.
        this.activity.communityAdapter.notifyDataSetChanged();
	}

}
