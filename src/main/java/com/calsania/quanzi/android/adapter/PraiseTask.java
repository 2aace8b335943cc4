package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.DrawableUtil;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * Callback for a praise request. The holder is the tapped row's GarreZaViewHolder, passed as
 * Object and cast on response.
 */
class PraiseTask extends BaseCallback {

	final GarreZaAdapter adapter;
	private final int position;
	private final Object holder;

	PraiseTask(GarreZaAdapter adapter, int position, Object holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	protected void onFailure(String errorMsg) {
		ToastUtil.showText(adapter.context, errorMsg);
	}

	@Override
	protected void onSuccess(String url, ApiResult<Object> result) {
		if (result.state) {
			// Marks the item praised and raises its count locally, so the row changes without
			// reloading the list.
			adapter.getGarreZa(position).isParise = true;

			DrawableUtil.setDrawable(((GarreZaViewHolder) holder).praiseIcon, adapter
					.context.getResources()
					.getDrawable(R.drawable.ic_garreza_praise_red));

			GarreZaVO vo = adapter.getGarreZa(position);
			vo.praiseCount = vo.praiseCount + 1;

			// A count shows in parentheses, so 3 becomes "(3)". Zero shows an empty label.
			if (adapter.getGarreZa(position).praiseCount == 0) {
				((GarreZaViewHolder) holder).praiseCountText.setText("");
			} else {
				((GarreZaViewHolder) holder).praiseCountText
						.setText("("
								+ adapter.getGarreZa(position).praiseCount
								+ ")");
			}
		} else {
			ToastUtil.showText(adapter.context, result.message.toString());
		}
	}

}
