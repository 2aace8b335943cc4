/*
 * Fetches the recipients of one red packet. On success it replaces the detail activity's list in
 * place and redraws it, and on a server-side refusal it shows the server's message. In both cases
 * it ends the pull-to-refresh state.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.Collection;
import java.util.List;

import org.apache.http.NameValuePair;

class RedPacketDetailRequest extends ApiTask {
    final SendRedPacketDetailActivity activity;

    RedPacketDetailRequest(SendRedPacketDetailActivity activity,
                           Context context, String uri, List<NameValuePair> params) {
        super(context, uri, params);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String content, ApiResult<Object> result) {
        if (result.state) {
            Gson gson = new Gson();
            // The response is parsed a second time with the typed token, so that message becomes a
            // list of RedPacketDetailVO instead of generic Gson maps.
            ApiResult<Object> data = gson.fromJson(content,
                    new RedPacketDetailTypeToken(this).getType());
            activity.details.clear();
            activity.details.addAll((Collection<? extends RedPacketDetailVO>) data.message);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(context, result.message.toString());
        }
        activity.listView.onRefreshComplete();
    }
}
