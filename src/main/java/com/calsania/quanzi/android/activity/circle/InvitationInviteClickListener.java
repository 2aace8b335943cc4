/*
 * Click handler bound to one invitation row. It passes its stored position and the holder's invite
 * button to InvitationAdapter.sendInvitation, so the task's result updates that button.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class InvitationInviteClickListener implements View.OnClickListener
{
	final InvitationAdapter adapter;
	private final int position;
	private final InvitationViewHolder holder;
	
	InvitationInviteClickListener(final InvitationAdapter adapter, final int position, final InvitationViewHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.sendInvitation(position, holder.inviteButton);
	}
}
