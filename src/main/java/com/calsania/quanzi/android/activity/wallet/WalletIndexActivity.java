/*
 * Wallet screen that reloads the balance in onResume and opens SendRedPacketIndex from the red
 * packet button.
 */
package com.calsania.quanzi.android.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.wallet.sendredpacket.SendRedPacketIndex;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 钱包: the balance and the way to red packets.
public class WalletIndexActivity extends BaseActivity implements View.OnClickListener {
	private TextView balanceView;
	private UserSession session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet);
		// The session is created here, before onResume reads the user id from it.
		session = new UserSession(this);
		((TextView) findViewById(R.id.title_text)).setText("钱包");
		balanceView = (TextView) findViewById(R.id.tv_balance);
		findViewById(R.id.back_img_btn).setOnClickListener(this);
		findViewById(R.id.redpacket).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button and the red packet view are wired, so any other click here finishes
		// the screen.
		if (v.getId() == R.id.redpacket)
			startActivity(new Intent(this, SendRedPacketIndex.class));
		else
			finish();
	}

	// Reloaded on every return, since sending and opening packets change the balance.
	@Override
	public void onResume() {
		super.onResume();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The session's user id is the only request parameter.
		params.add(new BasicNameValuePair("userId", session.getUserId()));
		// Passing balanceView shows the new balance; the same call also refreshes the session's
		// "hasPwd".
		new BalanceLoadCallback(this, params, balanceView).execute();
	}
}
