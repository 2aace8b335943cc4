/*
 * Loads the user's profile for ChangePassActivity1 and decides whether the password change can go
 * on. With a bound phone, it stores the number on the activity, shows a masked copy in the step
 * label and opens the confirm dialog with it. A network failure, a refused reply or a missing
 * phone each shows a toast and pops the ActivityStack, leaving the screen.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserInfoVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class ChangePassUserInfoLoadTask extends ApiTask {
    final ChangePassActivity1 activity;

    ChangePassUserInfoLoadTask(ChangePassActivity1 activity, Context context, String uri, List params) {
        super(context, uri, params);
        this.activity = activity;
    }

    @Override
    protected void onFailure(String error) {
        ToastUtil.showText(context, error);
        ActivityStack.getInstance().pop();
    }

    @Override
    protected void onSuccess(String rawData, ApiResult<Object> result) {
        if (result.state) {
            Gson gson = new Gson();
            ApiResult<UserInfoVO> target = gson.fromJson(
                    rawData, new ChangePassUserInfoTypeToken(this).getType());

            // A null or empty phone means no number is bound, so the screen is left.
            if (!TextUtils.isEmpty(target.message.phone)) {
                activity.phone = target.message.phone;
                // Mask the middle digits of the phone number.
                String masked = activity.phone.length() < 11 ? activity.phone
                        : activity.phone.substring(0, 3)+"****"+activity.phone.substring(7, 11);
                String text = activity.getString(R.string.change_pass_text, masked);
                activity.stepLabel.setText(text);
                activity.showConfirmDialog(masked);
            } else {
                ToastUtil.showText(context, "请先绑定手机");
                ActivityStack.getInstance().pop();
            }
        } else {
            ToastUtil.showText(context, result.message.toString());
            ActivityStack.getInstance().pop();
        }
    }
}
