/*
 * Fills the header of MyHomePageActivity with the user's detail. On a successful state the reply
 * is parsed again into UserDetailVO and saved to UserSession. It is then written into the
 * nickname, status, count and avatar views and passed to fragments[3]. Only this path attaches the
 * status and avatar click listeners. If the request fails, the last detail saved in UserSession is
 * shown instead.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.fragment.MyDataFragment;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取用户详细数据
 */
class UserInfoLoadCallback extends ApiTask {

    final MyHomePageActivity activity;
    @SuppressWarnings("unchecked")
    UserInfoLoadCallback(MyHomePageActivity activity, Context context, String tips, List paramList) {
        super(context, tips, paramList);
        this.activity = activity;
    }

    @Override
    protected void onFailure(String callback) {
        super.onFailure(callback);
        // 请求失败时使用本地保存的用户数据
        UserSession session = new UserSession(activity.getApplicationContext());
        // The saved detail from the last successful load replaces userDetail, so the screen still
        // shows the earlier values when offline.
        activity.userDetail = session.getUserDetail();
        //加载头像
        activity.loadHeadImage(ApiTask.BASE_URL + "/uploads/headImages/"+activity.userDetail.headImg);
        activity.emotionView.setText("状态:"+activity.userDetail.emotion);
        // moods feeds the follow count and focus feeds the fan count, the same mapping the success
        // path uses.
        activity.followCountView.setText(""+activity.userDetail.moods);
        activity.fansCountView.setText(""+activity.userDetail.focus);
        activity.nicknameView.setText(activity.userDetail.nickName);
    }

    @Override
    protected void onSuccess(String result, ApiResult<Object> re) {
        if (re.state) {
            Gson gson = new Gson();
            Type type = new UserDetailTypeToken(this).getType();
            ApiResult<UserDetailVO> apiResult = gson.fromJson(result, type);
            activity.userDetail = apiResult.message;
            // The detail is saved before the views are filled, so a later failed request can fall
            // back to it.
            new UserSession(activity).saveUserDetail(activity.userDetail);
            activity.nicknameView.setText(activity.userDetail.nickName);
            // A null emotion shows the placeholder ··· instead of the text null.
            activity.emotionView.setText("状态:" + (activity.userDetail.emotion != null ? activity.userDetail.emotion : "···"));
            activity.emotionView.setVisibility(View.VISIBLE);
            activity.followCountView.setText("" + activity.userDetail.moods);
            activity.fansCountView.setText("" + activity.userDetail.focus);
            ((MyDataFragment) activity.fragments[3]).setUserDetail(activity.userDetail);

            // The avatar URL is BASE_URL plus /uploads/headImages/ plus headImg; for example,
            // headImg a.png gives BASE_URL/uploads/headImages/a.png.
            activity.loadHeadImage(ApiTask.BASE_URL + "/uploads/headImages/" + activity.userDetail.headImg);

            // The status and avatar click listeners are set only on this path.
            activity.emotionView.setOnClickListener(new EmotionClickListener(this));
            activity.avatarView.setOnClickListener(new HeadImageClickListener(this));
        } else {
            // A false state only shows the message; the views keep whatever they showed before.
            ToastUtil.show(activity, re.message.toString());
        }
    }
}
