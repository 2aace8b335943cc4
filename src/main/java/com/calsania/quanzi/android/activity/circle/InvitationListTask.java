/*
 * ApiTask that loads a page of users to invite for InviationActivity. On success it parses the
 * body again into UserDetailVO items, appends them to the activity's users, notifies the adapter
 * and shows the list. A false state only shows the message. A failed request replaces the list
 * with the empty view only when firstPage is set. Both paths end the pull-to-refresh state.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

class InvitationListTask extends ApiTask
{
	private final boolean firstPage;
	final InviationActivity activity;
	
	InvitationListTask(final InviationActivity activity, final Context context, final String endpoint,final List<NameValuePair> params, final boolean firstPage)
	{
		super(context, endpoint, params);
		this.activity = activity;
		this.firstPage = firstPage;
	}
	
	@Override
	protected void onFailure(final String message) 
	{
		super.onFailure(message);
		
		// On later pages a failure keeps the rows that are already shown.
		if (this.firstPage != false) 
    	{
			activity.loadingView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
		activity.listView.onRefreshComplete();
    }

	@Override
	protected void onSuccess(final String body, final ApiResult<Object> result) 
	{
		if (result.state) 
		{
			//通过GSON将message里的对象集合重新转换为领域model用户对象集合
			Gson gson = new Gson();
			// Parsed with the full generic type. The appended users must then pass through the
			// adapter's notifyDataSetChanged so invitedStates gains entries for their positions.
			ApiResult<List<UserDetailVO>> data = (ApiResult<List<UserDetailVO>>) gson
					.fromJson(body, new InvitationListTypeToken(this)
							.getType());
			//把从网络中获取的用户集合添加到用户集合里
			activity.users.addAll(data.message);
			//提示列表接口数据发生变化
			activity.adapter.notifyDataSetChanged();
			activity.loadingView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			ToastUtil.show(context, result.message.toString());
		}
		activity.listView.onRefreshComplete();
	}

}
