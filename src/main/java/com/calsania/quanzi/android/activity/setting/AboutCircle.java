/*
 * Shows an about screen whose version line is built from the installed package's version name. The
 * text is computed once in onCreate, after the layout is set and the views are found, and the back
 * button closes the screen through a separate listener.
 */
package com.calsania.quanzi.android.activity.setting;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;

public class AboutCircle extends Activity{
	private ImageView backButton; //返回
	private TextView versionText;
    /**
     * 获取版本信息
     */
    public String buildVersionText(){
    	String s;
    	try {
			PackageManager pm=getPackageManager();
			PackageInfo pi=pm.getPackageInfo(this.getPackageName(), 0);
			String version=pi.versionName;
			// For versionName 1.2 the result is the app_name string followed by ":V1.2".
			s=getString(R.string.app_name)+":V"+version;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the package lookup falls back to the fixed circle_version string
			// resource instead of a version read at runtime.
			s=getString(R.string.circle_version);
		}
		return s;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_circle);
		versionText=(TextView)this.findViewById(R.id.circle_version);
		backButton=(ImageView)findViewById(R.id.header_left_back_button);
		backButton.setOnClickListener(new AboutCircleCloseListener(this));
		versionText.setText(buildVersionText());
	}



}
