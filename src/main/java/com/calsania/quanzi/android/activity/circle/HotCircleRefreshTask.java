/*
 * ApiTask that fetches a further page of hot circles and appends the parsed CircleVO items to the
 * activity's list. Success parses the body again through HotCircleRefreshTypeToken, notifies the
 * adapter and hides loading. A false state shows an error toast. Both outcomes stop the
 * pull-to-refresh indicator.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

class HotCircleRefreshTask extends ApiTask
{
	final HotCircleActivity activity;
	HotCircleRefreshTask(final HotCircleActivity activity,
			final Context context, final String endpoint, final List<NameValuePair> parameters)
	{
		super(context, endpoint, parameters);
		this.activity = activity;
	}
	
	@Override
	protected void onFailure(final String message)
	{
		// Stops the indicator first, then lets the base ApiTask handle the failure message.
		activity.listView.onRefreshComplete();
        super.onFailure(message);
	}
	
	@Override
	protected void onSuccess(final String body, final ApiResult<Object> result)
	{
		
		//如果请求发送到服务端并且服务端处理成功
		if (result.state) 
		{
			//通过GSON将message里的对象集合重新转换为领域model圈子对象集合
			Gson gson = new Gson();
			// Items are appended rather than replaced, so earlier pages remain in the list.
			ApiResult<List<CircleVO>> data = (ApiResult<List<CircleVO>>) gson
					.fromJson(body, new HotCircleRefreshTypeToken(this)
							.getType());
			//把从网络中获取的热门圈子集合添加到热门圈子集合里
			activity.circles.addAll(data.message);
			//提示列表接口数据发生变化
			activity.adapter.notifyDataSetChanged();
			//隐藏加载动画
			activity.hideLoading();
		} 
		//如果发生错误，提示错误
		else 
		{
			ToastUtil.showError(activity, result.message.toString());
		}
		//listview刷新完成
		activity.listView.onRefreshComplete();
	}
}
