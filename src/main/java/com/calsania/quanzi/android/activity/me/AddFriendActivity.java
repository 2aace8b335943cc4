/*
 * Shows the add-friend screen: a back button plus four tappable rows, all sent to one click
 * handler. The handler matches the clicked view's id against each stored view. It either closes
 * the screen, opens FindFriendActivity, opens Contact, or posts an invitation through QQ or
 * WeChat. Each share call starts the share SDK, builds its parameters with the session user's
 * nickname, shares, and stops the SDK, all within one call.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.UserSession;

/**
 * The activity is its own listener, so onClick must tell the views apart by their ids.
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private RelativeLayout findFriendLayout;
	private RelativeLayout contactLayout;
	private RelativeLayout qqLayout;
	private RelativeLayout wechatLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend);
		backButton = (ImageView) findViewById(R.id.common_back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText("添加圈友");
		findFriendLayout = (RelativeLayout) findViewById(R.id.add_friend_layout_search);
		contactLayout = (RelativeLayout) findViewById(R.id.add_friend_layout_contact);
		qqLayout = (RelativeLayout) findViewById(R.id.add_friend_layout_qq);
		wechatLayout = (RelativeLayout) findViewById(R.id.add_friend_layout_wechat);
		// All four rows share this activity as their listener, so onClick must cover each of their
		// ids.
		findFriendLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The ids are compared against the stored views, so every field must be assigned in
		// onCreate before the first click.
		if (v.getId() == backButton.getId()) {
			this.finish();
		} else if (v.getId() == findFriendLayout.getId()) {
			Intent jumpIntent = new Intent(this, FindFriendActivity.class);
			this.startActivity(jumpIntent);// 跳转Activity
		} else if (v.getId() == contactLayout.getId()) {
			Intent jumpIntent = new Intent(this, Contact.class);
			this.startActivity(jumpIntent);// 跳转Activity
		} else if (v.getId() == qqLayout.getId()) {
			shareToQq();
		} else if (v.getId() == wechatLayout.getId()) {
			shareToWechat();
		}
	}

	/**
	 * This builds a plain-text WeChat share with a title and a message formatted from the current
	 * user's nickname; no image or link is set.
	 */
	private void shareToWechat() {
		// The SDK is started and stopped inside this one method, so nothing stays initialized
		// between shares.
		ShareSDK.initSDK(this);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle("圈子邀请");
		// getUserDetail's result is read without a null check, so the user detail must be present
		// before sharing.
		UserDetailVO userDetailVO = new UserSession(this).getUserDetail();
		sp.setText(this.getString(R.string.recommend_msg_wechat, userDetailVO.nickName));
		sp.setShareType(Platform.SHARE_TEXT);
		Wechat wechat = new Wechat(this);
		wechat.share(sp);
		ShareSDK.stopSDK(this);
	}

	/**
	 * Unlike the WeChat share, the QQ share adds an image and a title link taken from the
	 * download_url string resource.
	 */
	private void shareToQq() {
		ShareSDK.initSDK(this);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setImageUrl("http://p19.qhimg.com/t0124114627c4508add.png");
		UserDetailVO userDetailVO = new UserSession(this).getUserDetail();
		sp.setText(this.getString(R.string.recommend_msg_qq, userDetailVO.nickName));
		sp.setTitle("圈子邀请");
		sp.setTitleUrl(getString(R.string.download_url));
		QQ qq = new QQ(this);
		qq.share(sp);
		// Stopping the SDK right after share() follows the same start-and-stop pattern as
		// shareToWechat.
		ShareSDK.stopSDK(this);
	}

}
