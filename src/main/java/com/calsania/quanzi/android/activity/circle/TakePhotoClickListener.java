/*
 * Closes the photo dialog and starts the camera with an output file in the DCIM/camera folder of
 * external storage, so the picture is written there as faceImage.JPEG. The activity receives the
 * result under request code 1.
 */
package com.calsania.quanzi.android.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class TakePhotoClickListener implements View.OnClickListener
{
    final CreateCircleStep4Activity activity;
    private final Dialog dialog;
    
    TakePhotoClickListener(final CreateCircleStep4Activity activity, final Dialog dialog)
    {
    	this.activity = activity;
    	this.dialog = dialog;
    }
    
	@Override
	public void onClick(View v) 
	{
		dialog.cancel();
  		//启动相机程序
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        // Any exception while building the file URI or starting the camera is printed, and the
        // click then does nothing more.
        try
        {
        	file = new File(Environment.getExternalStorageDirectory() + "/DCIM/camera/","faceImage.JPEG");
        	intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        	activity.startActivityForResult(intent, 1);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
	}
}
