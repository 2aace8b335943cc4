/*
 * Handles a further page of circle members. A true state appends the parsed UserDetailVO list to
 * the end of users; a false state shows the server text as a toast. Neither failure nor a false
 * state switches the view to error or list, so members already shown stay in place.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

class MemberMoreCallback extends ApiTask {
    final CirMemberFragment fragment;

	MemberMoreCallback(CirMemberFragment fragment, Context context, String action, List pairs) {
		super(context, action, pairs);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String error) {
		super.onFailure(error);
        // Only the refresh indicator stops; users and the current view are left as they were.
        fragment.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String content, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			Type type = new MemberMoreTypeToken(this).getType();
			ApiResult<List<UserDetailVO>> r =  gson.fromJson(content, type);
            fragment.users.addAll(r.message);
            fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context,result.message.toString());
		}
        fragment.listView.onRefreshComplete();
	}
}
