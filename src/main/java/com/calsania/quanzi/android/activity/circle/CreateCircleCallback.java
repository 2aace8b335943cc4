/*
 * Handles the server reply to the circle-creation request sent from CreateCircleStep4Activity,
 * showing a toast in each outcome and making the submit button clickable again. On a true state it
 * hides the activity's toast, broadcasts the circle-change action and asks ActivityStack to finish
 * all tracked activities.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;

import com.calsania.quanzi.android.http.ApiCallback;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;

class CreateCircleCallback extends ApiCallback
{
    final CreateCircleStep4Activity activity;
    CreateCircleCallback(final CreateCircleStep4Activity step4activity)
    {
    	super();
    	this.activity = step4activity;
    }
    
    @Override
    protected void onFailure(final String message)
    {
    	ToastUtil.showText(this.activity.getApplicationContext(), message);
    	// Re-enables submitting after a failed request so the user can try again.
    	this.activity.submitButton.setClickable(true);
    }

    @Override
    protected void onSuccess(final String body, final ApiResult<Object> result) {
    	if (result.state)
    	{
            this.activity.toast.hide();
    		ToastUtil.showText(this.activity.getApplicationContext(),
    				"创建成功");
            this.activity.sendBroadcast(new Intent("com.calsania.quanzi.android.circlechange"));
            // Closes every activity tracked by ActivityStack, not only step 4.
            ActivityStack.getInstance().finishAll();
    	}
    	else 
    	{
    		ToastUtil.showText(this.activity.getApplicationContext(),
    				result.message.toString());
    	}
    	
    	// Runs after both branches, so a server-side rejection also lets the user submit again.
    	this.activity.submitButton.setClickable(true);
    }
}
