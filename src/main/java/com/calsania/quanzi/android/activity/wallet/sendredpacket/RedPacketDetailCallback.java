/*
 * Request task that loads one received red packet's details for ReciveRedPacketDetailActivity and
 * fills its views. The raw JSON is parsed a second time with a typed token so the message becomes
 * a RedPacketDetailVO. That object is stored in activity.detail, where OpenRedPacketCallback later
 * reads it. Status 0 shows a round open image whose tap calls splitRedPacket; any other status
 * shows the sender's avatar with the hint and amount views visible.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.util.DateUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.MoneyFormat;
import com.calsania.quanzi.android.util.RoundBitmapUtils;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

class RedPacketDetailCallback extends ApiTask {

	final ReciveRedPacketDetailActivity activity;

	RedPacketDetailCallback(ReciveRedPacketDetailActivity activity, Context context, String url, List params) {
		super(context, url, params);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String str, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			// The base result carries only an untyped message, so the same JSON is read again with
			// RedPacketDetailTypeToken2 to keep the generic type.
			ApiResult<RedPacketDetailVO> apiResult = gson.fromJson(str,
					new RedPacketDetailTypeToken2(this).getType());
			activity.detail = apiResult.message;
			activity.nameView.setText(activity.detail.nickName);
			activity.hintView.setText(activity.detail.desc);
			// Note the roles as the code sets them: statusView gets the formatted money and
			// amountView gets the send time.
			activity.statusView.setText(MoneyFormat.formatYuan(activity.detail.money));
			activity.amountView.setText(DateUtil.formatDateTime(activity.detail.sendTime));
			// Status 0 is the unopened state; OpenRedPacketCallback moves it to 1 after a
			// successful open.
			if (activity.detail.status == 0) {
				activity.hintView.setVisibility(View.GONE);
				activity.statusView.setVisibility(View.GONE);
				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.open_red_packet);
				// The bundled image is decoded from resources and rounded with RoundBitmapUtils
				// before it is shown.
				activity.avatarView.setImageBitmap(RoundBitmapUtils.toRoundBitmap(bitmap));
				activity.avatarView.setOnClickListener(new OpenRedPacketClickListener(this));
			} else {
				activity.hintView.setVisibility(View.VISIBLE);
				activity.statusView.setVisibility(View.VISIBLE);
				// The avatar URL is BASE_URL plus the upload path plus the detail's headImg file
				// name.
				ImageLoader.loadImage(ApiTask.BASE_URL + "/uploads/headImages/" + activity.detail.headImg,
						activity.avatarView);
			}
		} else {
			ToastUtil.show(activity, result.message.toString());
		}
	}

}
