package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.DrawableUtil;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * Callback for a praise request. The holder is the tapped row's GarreZaViewHolder, passed as
 * Object and cast on response; it is updated only while it still shows the post the request was
 * sent for.
 */
class PraiseTask extends BaseCallback {

	final GarreZaAdapter adapter;
	private final GarreZaVO garreZa;
	private final Object holder;

	PraiseTask(GarreZaAdapter adapter, int position, Object holder) {
		this.adapter = adapter;
		this.garreZa = adapter.getGarreZa(position);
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
			garreZa.isParise = true;

			garreZa.praiseCount = garreZa.praiseCount + 1;

			// A holder recycled for another row meanwhile is left alone; that row is drawn from its
			// own post.
			if (((GarreZaViewHolder) holder).garreZa != garreZa) {
				return;
			}
			DrawableUtil.setDrawable(((GarreZaViewHolder) holder).praiseIcon, adapter
					.context.getResources()
					.getDrawable(R.drawable.ic_garreza_praise_red));

			// A count shows in parentheses, so 3 becomes "(3)". Zero shows an empty label.
			if (garreZa.praiseCount == 0) {
				((GarreZaViewHolder) holder).praiseCountText.setText("");
			} else {
				((GarreZaViewHolder) holder).praiseCountText
						.setText("("
								+ garreZa.praiseCount
								+ ")");
			}
		} else {
			ToastUtil.showText(adapter.context, result.message.toString());
		}
	}

}
