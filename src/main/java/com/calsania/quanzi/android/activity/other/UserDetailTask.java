/*
 * Fetches the viewed user's detail and fills the activity from it. On success it parses the raw
 * JSON again with a typed Gson token, stores the result in activity.userDetail, sets the header
 * texts and follow icon, and then starts loading the head image. A failed request or a false state
 * shows the message and closes the activity, since the page cannot be shown without the detail.
 */
package com.calsania.quanzi.android.activity.other;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;

class UserDetailTask extends ApiTask {

	final OtherHomePageActivity activity;

	UserDetailTask(OtherHomePageActivity activity, Context context, String requestUrl,
			List<NameValuePair> params) {
		super(context, requestUrl, params);
		this.activity = activity;
	}

	@Override
	protected void onFailure(String message) {
		ToastUtil.show(activity, message);
		activity.finish();
	}

	@Override
	protected void onSuccess(String json, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			// The base class hands over an ApiResult<Object>, so the body is parsed again with
			// UserDetailTypeToken to get a typed UserDetailVO.
			Type mType = new UserDetailTypeToken(this).getType();
			ApiResult<UserDetailVO> result = gson.fromJson(json, mType);
			activity.userDetail = result.message;
			activity.nickNameText.setText(activity.userDetail.nickName);
			// The follow click listener is attached only when the users are not yet friends.
			// Friends get the mutual or followed icon and no listener.
			if (activity.userDetail.isFriend) {
				if (activity.userDetail.isFocusMe) {
					activity.addFriendIcon.setImageResource(R.drawable.bg_btn_mutual);// 互相关注
				} else {
					activity.addFriendIcon.setImageResource(R.drawable.bg_btn_yetfocus);// 已关注
				}
			} else {
				activity.addFriendIcon.setImageResource(R.drawable.bg_btn_unfocus);// 未关注
				activity.addFriendIcon.setOnClickListener(new AddFriendClickListener(this));
			}
			// Concatenating with "" turns the numbers into text. A null emotion shows a
			// placeholder instead.
			activity.focusText.setText("" + activity.userDetail.focus);

			activity.emotionText.setText("状态:"
					+ (activity.userDetail.emotion != null ? activity.userDetail.emotion : "···"));
			activity.moodsText.setText("" + activity.userDetail.moods);
			activity.loadHeadImage(ApiTask.BASE_URL + "/uploads/headImages/"
					+ activity.userDetail.headImg);
		} else {
			ToastUtil.show(activity, apiResult.message.toString());
			activity.finish();
		}
	}
}
