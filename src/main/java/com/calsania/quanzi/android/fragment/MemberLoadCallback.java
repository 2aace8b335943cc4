/*
 * Handles the first load of circle members. A true state makes Gson parse the content again as
 * ApiResult<List<UserDetailVO>>, appends the members to users and shows the list. A false state
 * shows the server message as a notice and still shows the list. A network failure shows the error
 * view.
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

class MemberLoadCallback extends ApiTask {
    final CirMemberFragment fragment;

	MemberLoadCallback(CirMemberFragment fragment, Context context, String action, List pairs) {
		super(context, action, pairs);
		this.fragment = fragment;
	}

	@Override
	protected void onFailure(String error) {
		super.onFailure(error);
        fragment.listView.onRefreshComplete();
        fragment.showError();
	}

	@Override
	protected void onSuccess(String content, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			// The raw content is parsed a second time because result only holds an untyped
			// message; the token supplies the full generic type.
			Type type = new MemberLoadTypeToken(this).getType();
			ApiResult<List<UserDetailVO>> r =  gson.fromJson(content, type);
            fragment.users.addAll(r.message);
            fragment.adapter.notifyDataSetChanged();
            fragment.showList();
		} else {
			ToastUtil.showNotice(context, result.message.toString());
            fragment.showList();
		}
        // Runs after both branches, so the refresh indicator stops whatever the state.
        fragment.listView.onRefreshComplete();
	}
}
