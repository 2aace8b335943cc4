package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.DrawableUtil;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * Handles the reply to an unpraise request by updating the post it was sent for and, while the row
 * views held when it was sent still show that post, those views.
 */
class PraiseCancelTask extends BaseCallback{
	final GarreZaAdapter adapter ;
	private final Object holder;
	private final GarreZaVO garreZa;

	PraiseCancelTask(GarreZaAdapter adapter,int position,Object holder){
		this.adapter=adapter;
		this.garreZa=adapter.getGarreZa(position);
		this.holder=holder;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onSuccess(String path, ApiResult<Object> result) {
		if(result.state){
			garreZa.isParise=false;
			// Decrements without a floor; a count already at 0 becomes -1 and shows "(-1)".
			garreZa.praiseCount-=1;
			// A holder recycled for another row meanwhile is left alone; that row is drawn from its
			// own post.
			if(((GarreZaViewHolder) holder).garreZa!=garreZa){
				return;
			}
			DrawableUtil.setDrawable(((GarreZaViewHolder) holder).praiseIcon, adapter.context.getResources().getDrawable(R.drawable.ic_garreza_praise));
			if(garreZa.praiseCount==0){
				((GarreZaViewHolder) holder).praiseCountText.setText("");
			}else{
				((GarreZaViewHolder) holder).praiseCountText.setText("("+garreZa.praiseCount+")");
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
