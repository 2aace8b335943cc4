/*
 * Shows the user agreement bundled as protocol.html in the app's assets inside a WebView, with an
 * exit icon that closes the screen through FinishClickListener.
 */
package com.calsania.quanzi.android.activity.user;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;

public class ProtocolActivity extends BaseActivity {

	private WebView loadRulePage;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, otherwise Android throws
		// at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_redenvelope_rule);
		loadRulePage = (WebView) findViewById(R.id.loadRulePage);
		back = (ImageView) findViewById(R.id.exit);
		back.setOnClickListener(new FinishClickListener(this));
		loadRulePage.loadUrl("file:///android_asset/protocol.html");
	}
}
