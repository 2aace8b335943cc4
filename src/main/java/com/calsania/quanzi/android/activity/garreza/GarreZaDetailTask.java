/*
 * Loads one post's details for GarreZaCommentActivity. When the reply has a true state it parses
 * the typed result and stores the post in the activity's said field. It then works out the
 * distance from the user's saved location, binds the header content and only after that makes the
 * header clickable. A false state does nothing.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.GeoUtils;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.UserSession;

import java.util.List;

class GarreZaDetailTask extends ApiTask {
	final GarreZaCommentActivity	activity;
	GarreZaDetailTask(GarreZaCommentActivity activity, Context context, String requestURL, List parameters) {
		super(context, requestURL, parameters);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(String result ,ApiResult<Object> theresult) {
		if (theresult.state) {
			Gson gson = new Gson();
			// Parsed again with GarreZaDetailTypeToken2 because theresult's message is untyped.
			ApiResult<GarreZaDetailVO> resultdata = gson.fromJson(result, (new GarreZaDetailTypeToken2(this)).getType());
			this.activity.said = resultdata.message.garreZa;
			try {
				// The saved location is read as latitude at index 0 and longitude at index 1; a
				// missing or non-numeric value throws and lands in the catch.
				String[] location = new UserSession(this.activity).getLocation();
				this.activity.said.distance = GeoUtils.distanceText(this.activity.said.latitude, this.activity.said.longitude,
						Double.parseDouble(location[0]), Double.parseDouble(location[1]));
			} catch (Exception e) {
				LogUtils.error(this.activity.logTag,"地理信息出错",e);
				// A null distance still lets bindSaidContent show the post when the location can't
				// be used.
				this.activity.said.distance = null;
			}
			this.activity.bindSaidContent();
			// Attached only after said is set, since the click handler reads said.userId.
			this.activity.headerView.setOnClickListener(new GarreZaDetailClickListener(this));
		}
	}
}
