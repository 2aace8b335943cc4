package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.DrawableUtil;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * Handles the reply to an unpraise request by updating the stored item and the row views held when
 * it was sent.
 */
class PraiseCancelTask extends BaseCallback{
	final GarreZaAdapter adapter ;
	private final Object holder;
	private final int position;

	PraiseCancelTask(GarreZaAdapter adapter,int position,Object holder){
		this.adapter=adapter;
		this.position=position;
		this.holder=holder;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onSuccess(String path, ApiResult<Object> result) {
		// The holder may by then be showing another row because of recycling, yet it is still
		// updated.
		if(result.state){
			adapter.getGarreZa(position).isParise=false;
			DrawableUtil.setDrawable(((GarreZaViewHolder) holder).praiseIcon, adapter.context.getResources().getDrawable(R.drawable.ic_garreza_praise));
			// Decrements without a floor; a count already at 0 becomes -1 and shows "(-1)".
			adapter.getGarreZa(position).praiseCount-=1;
			if(adapter.getGarreZa(position).praiseCount==0){
				((GarreZaViewHolder) holder).praiseCountText.setText("");
			}else{
				((GarreZaViewHolder) holder).praiseCountText.setText("("+adapter.getGarreZa(position).praiseCount+")");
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
