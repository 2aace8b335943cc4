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
	private final Object item;
	
	DeleteGarreZaTask(GarreZaAdapter adapter,int position){
		this.adapter=adapter;
		this.item=adapter.cirSaids.get(position);
	}

	@Override
	protected void onFailure(String errorMsg) {
		ToastUtil.show(adapter.context, errorMsg);	
	}

	@Override
	protected void onSuccess(String path, ApiResult<Object> result) {
		if(result.state){
			// Removes the post captured when the task was created, so later shifts of the list
			// do not matter.
			adapter.cirSaids.remove(item);
			adapter.notifyDataSetChanged();
			ToastUtil.show(adapter.context, "删除成功");
		}else{
			ToastUtil.show(adapter.context, result.message.toString());
		}		
	}
}
