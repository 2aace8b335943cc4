/*
 * Handles the reply to a follow or unfollow request. On a confirmed success it flips the post's
 * isFocus and toasts which way it went. A refusal or failure shows the reason.
 */
package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class FocusTask extends BaseCallback{
	final GarreZaAdapter adapter ;
	private final int position;
	
	FocusTask(GarreZaAdapter adapter,int position){
		this.adapter=adapter;	
		this.position=position;
	}
	
	@Override
	protected void onFailure(String errorMsg) {
		ToastUtil.showMessage(adapter.context, errorMsg);
	}

	@Override
	protected void onSuccess(String path, ApiResult<Object> result) {
		if(result.state){
			// The post is looked up by position when the reply arrives. Its current flag picks the
			// branch: true becomes false with the unfollow toast, false becomes true.
			if (adapter.getGarreZa(position).isFocus) {
				ToastUtil.show(adapter.context, "取消关注成功！");
				adapter.getGarreZa(position).isFocus=false;
			} else {
				ToastUtil.show(adapter.context, "关注成功！");
				adapter.getGarreZa(position).isFocus=true;
			}							
		}else{
			ToastUtil.showMessage(adapter.context, result.message.toString());
		}
	}

}
