package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * On success removes the item from the shared list and refreshes; on failure shows the server
 * message.
 */
class DeleteGarreZaTask  extends BaseCallback{
	final GarreZaAdapter adapter ;
	private final int position;
	
	DeleteGarreZaTask(GarreZaAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	protected void onFailure(String errorMsg) {
		ToastUtil.show(adapter.context, errorMsg);	
	}

	@Override
	protected void onSuccess(String path, ApiResult<Object> result) {
		if(result.state){
			// Removes by index, so the position must still point at the deleted post when the
			// reply arrives.
			adapter.cirSaids.remove(position);
			adapter.notifyDataSetChanged();
			ToastUtil.show(adapter.context, "删除成功");
		}else{
			ToastUtil.show(adapter.context, result.message.toString());
		}		
	}
}
