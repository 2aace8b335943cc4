/*
 * Requests the circle categories. On a response flagged as successful, it appends them to the list
 * held by CreateCircleStep1Activity and refreshes that activity's adapter. On a response flagged
 * as failed, it shows the response message as an error toast.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CircleCategoryVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

class CircleCategoryLoadTask extends ApiTask {

    final CreateCircleStep1Activity activity;

    CircleCategoryLoadTask(CreateCircleStep1Activity activity, Context context,
            String url, List<NameValuePair> params) {
        super(context, url, params);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, ApiResult<Object> apiResult) {
        if (apiResult.state) {
            // The base class hands over message as a plain Object, so the raw JSON is parsed a
            // second time with CircleCategoryListType to get typed categories.
            ApiResult<List<CircleCategoryVO>> categoryResult = new Gson()
                    .fromJson(result, new CircleCategoryListType(this).getType());
            // The results are appended to whatever the list already holds; existing entries are
            // not replaced.
            activity.categories.addAll(categoryResult.message);
            activity.categoryAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showErrorMessage(activity, apiResult.message.toString());
        }

    }

}
