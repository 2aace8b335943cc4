/*
 * Opens OtherHomePageActivity for a tapped contact avatar, passing the contact's id as the userId
 * extra and starting it from the context given at construction.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.ContactVO;

class ContactClickListener implements View.OnClickListener {
	final ContactGroupAdapter adapter;
	private final Context context;
	private final ContactVO contact;

	ContactClickListener(ContactGroupAdapter adapter, Context context,
			ContactVO contact) {
		this.adapter = adapter;
		this.context = context;
		this.contact = contact;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(context, OtherHomePageActivity.class);
		i.putExtra("userId", contact.id);
		context.startActivity(i);
	}
}
