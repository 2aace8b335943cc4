/*
 * Caches one invitation row's child views so InvitationAdapter can skip findViewById when a row is
 * recycled.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.ImageView;
import android.widget.TextView;

class InvitationViewHolder
{
	final InvitationAdapter adapter;
	ImageView avatar;
	TextView nickname;
	TextView signature;
	TextView inviteButton;
	
	InvitationViewHolder(final InvitationAdapter adapter)
	{
		this.adapter = adapter;
	}
}
