/*
 * Handles a member list reply for the member management screen and chooses whether it shows its
 * list, empty or error state.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class CircleUserManageCallback extends ApiTask{
	
	final CircleUserManageActivity owner;
	
	CircleUserManageCallback(CircleUserManageActivity owner, Context ctx, String url, List params) {
		super(ctx, url, params);
		this.owner = owner;
	}

	@Override
	protected void onFailure(String msg) {		
        // Base failure handling runs first, then the spinner stops and the error state is shown.
        super.onFailure(msg);
        owner.listView.onRefreshComplete();
        owner.showErrorState();
	}
	
	@Override
	protected void onSuccess(String responseString, ApiResult<Object> result) {		
        if (result.state) {            
        	Gson gson = new Gson();
            // The reply is parsed a second time with a typed token so that message becomes a list
            // of UserDetailVO.
            ApiResult<List<UserDetailVO>> apiResult = gson.fromJson(responseString, new CircleUserManageListTypeToken(this).getType());
            // Users are appended rather than replaced, so another successful reply adds to the
            // rows already shown.
            owner.users.addAll(apiResult.message);
            owner.adapter.notifyDataSetChanged();
            owner.showListState();            
        } else {            
            // This one server message selects the empty state. Any other refusal shows a tip and
            // the error state.
            if ("没有更多了".equals(result.message.toString())){
            	owner.showEmptyState();
            }else{
            	ToastUtil.showTip(context, result.message.toString());
            	owner.showErrorState();
            }
        }
        // The pull-to-refresh spinner stops after a success and after a refusal alike.
        owner.listView.onRefreshComplete();
 	}
}
