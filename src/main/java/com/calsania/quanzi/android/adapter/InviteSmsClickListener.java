/*
 * Opens an SMS app with an invite already filled in for a contact who has not joined. The message
 * is the invite_short_sms string, filled with the session user's nickname and the invite_short_url
 * string, and it is addressed to the contact's phone number.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.ContactVO;
import com.calsania.quanzi.android.util.UserSession;

class InviteSmsClickListener implements View.OnClickListener {
	final ContactGroupAdapter adapter;
	private final ContactVO contact;
	private final Context context;

	InviteSmsClickListener(ContactGroupAdapter adapter, ContactVO contact,
			Context context) {
		this.adapter = adapter;
		this.contact = contact;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// 发短信
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("address", contact.phone);
		// The mms-sms type routes ACTION_VIEW to a messaging app, which reads the address and
		// sms_body extras.
		sendIntent.setType("vnd.android-dir/mms-sms");

		String nickName = new UserSession(context).getUserDetail().nickName;

		sendIntent.putExtra("sms_body",
				context.getString(R.string.invite_short_sms, nickName,
						context.getString(R.string.invite_short_url)));

		context.startActivity(sendIntent);
	}
}
