/*
 * Loads nearby members, appends them to the fragment's member list and redraws the adapter. It
 * always ends the list's refresh indicator, on network failure as well as after any server answer.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import org.apache.http.NameValuePair;

import java.util.Collection;
import java.util.List;

class NearByMemberLoadTask2 extends ApiTask{

	final NearByMemberFragment fragment;

	NearByMemberLoadTask2(NearByMemberFragment fragment, Context context, String url, List<NameValuePair> params) {
		super(context, url, params);
		this.fragment = fragment;
	}
	
	@Override
	protected void onFailure(String result) {
		super.onFailure(result);
		fragment.listView.onRefreshComplete();
	}
	
	@Override
	protected void onSuccess(String result, ApiResult<Object> fwResult) {
		if (fwResult.state) {
			Gson gson = new Gson();
			// Parsed again with the list token, so message becomes a List of UserDetailVO before
			// it is appended.
			fwResult = gson.fromJson(result, new NearByMemberResultToken(this).getType());
			// The new members are appended to those already listed, so each load adds to the list
			// rather than replacing it.
			fragment.members.addAll((Collection<? extends UserDetailVO>) fwResult.message);
			
			fragment.adapter.notifyDataSetChanged();
			
		} else {
			// A refused result with no message is treated as the end of the data and shows 没有更多了.
			// Otherwise the server's message is shown.
			if(fwResult.message == null){
				ToastUtil.showToast(fragment.getActivity(), "没有更多了");
			}else{
				ToastUtil.showToast(fragment.getActivity(), fwResult.message.toString());
			}
		}
		
		fragment.listView.onRefreshComplete();
	}

}
