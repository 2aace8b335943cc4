/*
 * Handles the server reply to a remove-collection request for one post. A confirmed success with
 * no message removes that post from the adapter's list, redraws the rows and shows a toast. A
 * refusal or transport failure shows the reason as a toast.
 */
package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class CancelCollectTask extends BaseCallback{
	final GarreZaAdapter adapter ;
	private final Object item;
	
	CancelCollectTask(GarreZaAdapter adapter,int position){
		this.adapter=adapter;
		// The post object is captured now, so the later removal by identity hits the same post
		// even if the list shifts in between.
		this.item=adapter.cirSaids.get(position);
	}	
	
	@Override
	protected void onSuccess(String path, ApiResult<Object> result) {
		if(result.state){
			if(result.message==null)
			{
				adapter.cirSaids.remove(item);
				adapter.notifyDataSetChanged();
				ToastUtil.showMessage(adapter.context, "取消收藏成功");
			}
		}else{
			ToastUtil.showMessage(adapter.context, result.message.toString());
		}
	}
	@Override
	protected void onFailure(String errorMsg) {
		ToastUtil.showMessage(adapter.context, errorMsg);	
	}

}
