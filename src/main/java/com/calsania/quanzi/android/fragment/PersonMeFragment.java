/*
 * Builds the "me" tab of the personal area. onCreateView inflates the layout, looks up each entry
 * row and registers this fragment as their single click listener, and onClick maps the clicked
 * view's id to the activity it opens. onResume re-reads the stored user detail from UserSession on
 * every resume, so the nickname, signature and head image show whatever the session holds when the
 * user comes back to this tab. The wallet entry is the only conditional one: it opens only when
 * the session has a phone number, and otherwise asks the user to bind one first.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.circle.CreateCircleStep1Activity;
import com.calsania.quanzi.android.activity.me.AccountRelativeActivity;
import com.calsania.quanzi.android.activity.me.AddFriendActivity;
import com.calsania.quanzi.android.activity.me.BlacklistActivity;
import com.calsania.quanzi.android.activity.me.FavoritesActivity;
import com.calsania.quanzi.android.activity.me.FindFriendActivity;
import com.calsania.quanzi.android.activity.me.MyFriendsActivity;
import com.calsania.quanzi.android.activity.me.MyHomePageActivity;
import com.calsania.quanzi.android.activity.setting.SettingActivity;
import com.calsania.quanzi.android.activity.wallet.WalletIndexActivity;
import com.calsania.quanzi.android.dialog.AlertDialogBuilder;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;

/**
 * 个人-我
 */
public class PersonMeFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout userInfoLayout;
	private TextView nickNameText, signatureText;
	private ImageView headImage, badgeIcon;
	private LinearLayout accountLayout, createCircleLayout, settingLayout, walletLayout, findFriendLayout, myFriendsLayout, favoritesLayout, blacklistLayout, addFriendLayout;
	/**
	 * Refilled from UserSession in each onResume and used only there to fill the header views.
	 */
	private UserDetailVO userDetail;
	
	/**
	 * Shown when the wallet row is tapped and the session has no phone. BindPhoneClickListener
	 * handles the confirm button and is given both this fragment and the builder.
	 */
	private void showBindPhoneDialog() {
		final AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
		
		builder.setTitle("为了您的账户安全，请先绑定手机！", 18f);
		builder.setConfirmText("立即绑定");
		builder.setCancelText("稍后再说");
		builder.setConfirmListener(new BindPhoneClickListener(this, builder));
		builder.setWidth(260);
		
		builder.show();
	}
	
	@Override
	public void onClick(View v) {
		// Every clickable row shares this listener, so the view id picks the target screen; ids
		// not listed fall to default and do nothing.
		switch (v.getId()) {
		case R.id.user_info_layout:
			startActivity(new Intent(getActivity(), MyHomePageActivity.class));
			break;
		case R.id.wallet_layout:
			// Only a non-null phone from the session lets the wallet open; null sends the user to
			// showBindPhoneDialog instead.
			UserSession session = new UserSession(getActivity());
			String phone = session.getPhone();
			if (null != phone)
				startActivity(new Intent(getActivity(), WalletIndexActivity.class));
			else
				showBindPhoneDialog();
			break;
		case R.id.add_friend_layout:
			startActivity(new Intent(getActivity(), AddFriendActivity.class));
			break;
		case R.id.find_friend_layout:
			// Sets the "title" extra that FindFriendActivity receives alongside the launch.
			Intent findFriendIntent = new Intent(getActivity(), FindFriendActivity.class);
			findFriendIntent.putExtra("title", "推荐圈友");
			startActivity(findFriendIntent);
			break;
		case R.id.create_circle_layout:
			startActivity(new Intent(getActivity(), CreateCircleStep1Activity.class));
			break;
		case R.id.my_friends_layout:
			startActivity(new Intent(getActivity(), MyFriendsActivity.class));
			break;
		case R.id.account_layout:
			startActivity(new Intent(getActivity(), AccountRelativeActivity.class));
			break;
		case R.id.favorites_layout:
			startActivity(new Intent(getActivity(), FavoritesActivity.class));
			break;
		case R.id.blacklist_layout:
			startActivity(new Intent(getActivity(), BlacklistActivity.class));
			break;
		case R.id.setting_layout:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment framework attaches the returned
		// view to the container itself.
		View view = inflater.inflate(R.layout.fragment_person_me, container, false);
		userInfoLayout = (RelativeLayout)view.findViewById(R.id.user_info_layout);
		nickNameText = (TextView)view.findViewById(R.id.nick_name_text);
		signatureText = (TextView)view.findViewById(R.id.signature_text);
		headImage = (ImageView)view.findViewById(R.id.head_icon_image);
		badgeIcon = (ImageView)view.findViewById(R.id.badge_image);
		addFriendLayout= (LinearLayout)view.findViewById(R.id.add_friend_layout);
		accountLayout = (LinearLayout)view.findViewById(R.id.account_layout);
		createCircleLayout = (LinearLayout)view.findViewById(R.id.create_circle_layout);
		settingLayout= (LinearLayout)view.findViewById(R.id.setting_layout);
		walletLayout = (LinearLayout)view.findViewById(R.id.wallet_layout);
		findFriendLayout = (LinearLayout)view.findViewById(R.id.find_friend_layout);
		myFriendsLayout = (LinearLayout)view.findViewById(R.id.my_friends_layout);
		favoritesLayout = (LinearLayout)view.findViewById(R.id.favorites_layout);
		blacklistLayout = (LinearLayout)view.findViewById(R.id.blacklist_layout);
		
		// A row added to the layout needs both a lookup above and a registration here before
		// onClick can see it.
		userInfoLayout.setOnClickListener(this);
		addFriendLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		createCircleLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		findFriendLayout.setOnClickListener(this);
		myFriendsLayout.setOnClickListener(this);
		favoritesLayout.setOnClickListener(this);
		blacklistLayout.setOnClickListener(this);
		
		return view;
	}
	
	@Override
	public void onResume() {
		// A new UserSession is built on each resume and read before any text is set, so the header
		// shows the current stored profile rather than one captured at creation.
		UserSession session = new UserSession(getActivity());
		userDetail = session.getUserDetail();
		
		nickNameText.setText(userDetail.nickName);
		signatureText.setText(userDetail.signature);
		// The URL is BASE_URL, then "/uploads/headImages/", then the stored file name; for headImg
		// "a.jpg" it loads BASE_URL + "/uploads/headImages/a.jpg" into headImage.
		ImageLoader.displayImage(ApiTask.BASE_URL + "/uploads/headImages/" + userDetail.headImg, headImage);
		
		// super.onResume runs only after the header views have been filled.
		super.onResume();
	}
	
}
