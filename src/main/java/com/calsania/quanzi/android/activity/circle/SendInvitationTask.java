/*
 * ApiTask that sends one circle invitation. On a true state it turns the row's button into a
 * disabled green invited label and records the position in the adapter's invitedStates.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

import org.apache.http.NameValuePair;

class SendInvitationTask extends ApiTask
{
	final InvitationAdapter adapter;
	private final TextView button;
	private final int position;
	SendInvitationTask(final InvitationAdapter adapter, final Context context, final String endpoint, final List<NameValuePair> params, final TextView button, final int position)
	{
		super(context, endpoint, params);
		this.adapter = adapter;
		this.button = button;
		this.position = position;
	}
	
	@Override
	protected void onSuccess(final String body, final ApiResult<Object> result)
	{
		// A false state changes nothing, so the invite button stays enabled.
		if (result.state)
		{
			button.setEnabled(false);
			button.setText("已邀请");
			button.setTextColor(adapter.activity.getResources().getColor(R.color.green_dark));
			// Without this flag, the next getView for this position would redraw the button as not
			// invited.
			adapter.invitedStates.put(position, true);
		}
	}
}
