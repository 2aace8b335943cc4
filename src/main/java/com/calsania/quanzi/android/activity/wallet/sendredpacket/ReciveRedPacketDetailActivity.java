/*
 * Shows one received red-packet share and lets the user open it. onCreate binds the views, fills
 * the shared params list with the intent's detailId and the session's userId, and starts
 * RedPacketDetailCallback, which fills the views. splitRedPacket posts those same params to the
 * split endpoint through OpenRedPacketCallback. When resultChanged is true, finish reports
 * RESULT_OK to the caller.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 拆红包: one received share, opened by tapping the round image while its status is 0.
public class ReciveRedPacketDetailActivity extends BaseActivity {
	RedPacketDetailVO detail;
	TextView nameView;
	TextView hintView;
	// RedPacketDetailCallback writes the amount into statusView and the send time into amountView.
	TextView statusView;
	TextView amountView;
	ImageView avatarView;
	/**
	 * Package-private, and nothing in this class sets it. finish reads it to choose whether to
	 * report RESULT_OK.
	 */
	boolean resultChanged;
	/**
	 * One list serves both the detail query and splitRedPacket, so both requests carry the same
	 * detailId and userId. It is filled only in onCreate, so splitRedPacket depends on onCreate
	 * having run.
	 */
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ImageLoader.init configures the loader only on its first call in the process, so calling
		// it again per screen changes nothing.
		ImageLoader.init(this);
		setContentView(R.layout.open_redpacket);
		((TextView) findViewById(R.id.title_text)).setText("红包");
		nameView = (TextView) findViewById(R.id.tv_name);
		hintView = (TextView) findViewById(R.id.tv_desc);
		statusView = (TextView) findViewById(R.id.tv_money);
		amountView = (TextView) findViewById(R.id.tv_send_time);
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		findViewById(R.id.back_img_btn).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.bt_send_packet).setOnClickListener(new OpenSendRedPacketListener(this));
		// getStringExtra returns null when the extra is absent, and the pair then holds a null
		// value.
		params.add(new BasicNameValuePair("detailId", getIntent().getStringExtra("detailId")));
		params.add(new BasicNameValuePair("userId", new UserSession(this).getUserId()));
		// The request starts only after both pairs are in params, so the query always carries
		// them.
		new RedPacketDetailCallback(this, this, "/redpacketquery/findredpacketdetailbyid", params).execute();
	}

	void splitRedPacket() {
		new OpenRedPacketCallback(this).execute("/redpacket/splitredpacket", params);
	}

	// The received list reloads when a packet was opened here.
	@Override
	public void finish() {
		if (resultChanged)
			setResult(RESULT_OK);
		super.finish();
	}
}
