/*
 * Handles a tap on the bind-phone dialog. It closes the dialog, then starts the phone-binding
 * activity from the owning fragment's activity.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.BindPhoneActivity1;
import com.calsania.quanzi.android.dialog.AlertDialogBuilder;

class BindPhoneClickListener implements View.OnClickListener{
	final PersonMeFragment fragment;
	private final AlertDialogBuilder session;
	BindPhoneClickListener(PersonMeFragment fragment, AlertDialogBuilder session) {
		this.fragment = fragment;
		this.session = session;
	}
	@Override
	public void onClick(View view) {
		// The dialog is closed before the new activity starts, so it is not left open underneath
		// it.
		session.dismiss();
		//跳转到手机绑定页面
		Intent bindPhoneIntent = new Intent(fragment.getActivity(),BindPhoneActivity1.class);
		fragment.startActivity(bindPhoneIntent);
	}
}
