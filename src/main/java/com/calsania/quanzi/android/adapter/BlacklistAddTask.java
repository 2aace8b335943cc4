/*
 * Handles the reply to a blacklist request for the post at a stored row. A success without a
 * message shows a toast, drops every post by that post's user from the adapter's list and redraws
 * it. A failed reply or a transport error shows its message.
 */
package com.calsania.quanzi.android.adapter;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class BlacklistAddTask extends BaseCallback {

	private final int position;
	final GarreZaAdapter adapter;

	BlacklistAddTask(GarreZaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	protected void onFailure(String errorMsg) {
		ToastUtil.showText(adapter.context, errorMsg);
	}

	@Override
	protected void onSuccess(String url, ApiResult<Object> result) {
		if (result.state) {
			if (result.message == null) {
				ToastUtil.showText(adapter.context, "拉黑成功");
				String userId = adapter.getGarreZa(position).userId;
				for (int i = 0; i < adapter.cirSaids.size(); i++) {
					if (adapter.cirSaids.get(i).userId.equals(userId)) {
						adapter.cirSaids.remove(i);
						// Recheck index i, which now holds the next element; e.g. adjacent matches
						// at 3 and 4 are both removed.
						i--;
					}
				}
				adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showText(adapter.context, result.message.toString());
		}
	}

}
