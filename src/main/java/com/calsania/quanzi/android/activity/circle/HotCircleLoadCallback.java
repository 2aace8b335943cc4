/*
 * Callback for the hot-circle load. On success it parses the raw body again with Gson into
 * CircleVO items, appends them to the activity's circles list, notifies the adapter and hides
 * loading. Every path ends the pull-to-refresh state. A failed request shows the empty view, and a
 * false state shows a no-result toast.
 */
package com.calsania.quanzi.android.activity.circle;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class HotCircleLoadCallback extends BaseCallback
{
	final HotCircleActivity activity;
	
	HotCircleLoadCallback(final HotCircleActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void onFailure(final String message) 
	{
		ToastUtil.show(activity, message); 
		activity.listView.onRefreshComplete();
		activity.showEmpty();
	}

	@Override
	protected void onSuccess(final String body, final ApiResult<Object> result) 
	{
		//listview 刷新完成
		activity.listView.onRefreshComplete();
		//如果请求发送到服务端并且服务端处理成功
		if (result.state) 
		{
			//通过GSON将message里的对象集合重新转换为领域model圈子对象集合
			Gson gson = new Gson();
			// The generic ApiResult<Object> cannot hold typed items, so the body is parsed a
			// second time using the full generic type from HotCircleListTypeToken.
			ApiResult<List<CircleVO>> data = (ApiResult<List<CircleVO>>) gson.fromJson(body,
					new HotCircleListTypeToken(this).getType());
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
			ToastUtil.show(activity, "没有结果");
			// Redraws the list even though nothing was added, so rows already present stay shown.
			activity.adapter.notifyDataSetChanged();
			activity.hideLoading();
		}
	}
}
