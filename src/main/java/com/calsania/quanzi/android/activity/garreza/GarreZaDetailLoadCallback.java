/*
 * Loads one post for GarreZaDetailActivity. It parses the reply into GarreZaDetailVO, copies it
 * into the activity's detail, fills the header views and the image and praise grids, then calls
 * showContent. The praise list and avatar listeners are attached only after detail.garreZa is set.
 * A rejected reply either closes the activity or shows the error view, and the adapter is
 * refreshed after every reply.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DateUtil;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.GeoUtils;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.List;

class GarreZaDetailLoadCallback extends ApiTask {

	final GarreZaDetailActivity activity;
	
	GarreZaDetailLoadCallback(GarreZaDetailActivity activity, 
			Context context, String url, List nvps) {
		super(context, url, nvps);
		this.activity = activity;
	}
	
	protected void onFailure(String message) {
			// Only the error view is shown. super.onFailure is not called, so no toast appears.
			activity.showError();
		}

	@SuppressWarnings("unchecked")
	protected void onSuccess(String response,
			ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<GarreZaDetailVO> r = (ApiResult<GarreZaDetailVO>) gson
					.fromJson(response, new GarreZaDetailTypeToken(this).getType());
			// The fields are copied into the existing detail object rather than replacing it, so
			// code holding activity.detail sees the new values.
			activity.detail.cirComments = r.message.cirComments;
			activity.detail.garreZa = r.message.garreZa;
			activity.detail.praise = r.message.praise;
			try{
				// Any problem in building the distance, such as a missing location or a value that
				// Double.parseDouble rejects, goes to the catch, which logs it and clears the
				// text.
				String[] location = new UserSession(activity).getLocation();
				String distance = GeoUtils.distanceText(
						activity.detail.garreZa.latitude, 
						activity.detail.garreZa.longitude,
						Double.parseDouble(location[0]), 
						Double.parseDouble(location[1])) ;
				activity.timeText.setText(distance);
			}catch(Exception e){
				LogUtils.error(activity.logTag, "地理信息出错", e);
				activity.timeText.setText(null);
			}
			// The tip and divider show only when there are no comments. setVisibility(0) is
			// View.VISIBLE.
			if (activity.detail.cirComments == null || activity.detail.cirComments.size() == 0) {
				activity.divider.setVisibility(0);
				activity.tipText.setVisibility(0);
			} else {
				activity.divider.setVisibility(View.GONE);
				activity.tipText.setVisibility(View.GONE);
			}
			
			//发布者
			activity.contentText.setText(activity.detail.garreZa.nickName);
			//发布时间
			activity.addressText.setText(DateUtil.formatDateTime(activity.detail.garreZa.pubDateTime));
			//圈说
			String tag = "";
			if (activity.detail.garreZa.garreZaTag != null) {
				// A non-null tag is formatted through the garreza_tag string and placed before the
				// content text.
				tag = context.getString(R.string.garreza_tag, activity.detail.garreZa.garreZaTag);
			}
			CharSequence content = EmojiResources.parseEmoji(
					context, tag + activity.detail.garreZa.content,
					DensityUtil.dip2px(context, 16.0F));
			activity.commentCountText.setText(content);
			
			//被赞次数
			String lables;
			// Counts of 10 and above show as "9+". For example, 12 gives "9+" and 7 gives "7".
			if(activity.detail.garreZa.praiseCount >= 10) lables = "9+";
			else lables = String.valueOf(activity.detail.garreZa.praiseCount);
			activity.praiseCountText.setText(lables);
			
			//对方头像
			ImageLoader.displayImage(ApiTask.BASE_URL + "/uploads/headImages/"+activity.detail.garreZa.headImg, activity.avatarView);
			
			// These listeners are attached only after a successful load, so their handlers can
			// read detail.garreZa.
			activity.praiseCountText.setOnClickListener(new PraiseListClickListener(this));
			activity.avatarView.setOnClickListener(new UserHomeClickListener(this));   
			
			if (activity.detail.garreZa.images != null) {
				activity.showImages(activity.imageGrid, activity.detail.garreZa);
			} else {
				// Clearing the grid when there are no images removes views left from an earlier
				// load.
				activity.imageGrid.removeAllViews();
			}
			if (activity.detail.praise != null) {
				activity.showPersons(
						activity.praiseGrid, activity.detail.praise);
			} else {
				activity.praiseGrid.removeAllViews();
			}
			// Praise state is refreshed before showContent reveals the content.
			activity.refreshPraiseState();
			activity.showContent();
		} else {
				// Only this exact server message shows a toast and closes the activity; any other
				// rejection shows the error view.
				if ("查看的圈说已不存在".equals(result.message.toString())) {
					ToastUtil.showToast(context, result.message.toString());
					activity.finish();
				} else {
					activity.showError();
				}
			}
		// Runs after both branches, including after finish or showError.
		activity.adapter.notifyDataSetChanged();
	}
	
}
