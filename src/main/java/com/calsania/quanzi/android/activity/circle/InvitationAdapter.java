/*
 * List adapter for InviationActivity that shows candidate users, each with an avatar, nickname,
 * signature and invite button. Rows are read directly from activity.users, and invitedStates, a
 * map from position to flag, decides how each button is drawn. A click goes through
 * InvitationInviteClickListener to sendInvitation, which starts a SendInvitationTask that flags
 * the position on success.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class InvitationAdapter extends BaseAdapter
{
	final InviationActivity activity;
	private final String inviteLabel = "邀请";
	private final String invitedLabel = "已邀请";
	/**
	 * Keyed by list position, not by user id; notifyDataSetChanged adds entries for new positions.
	 */
	Map<Integer, Boolean> invitedStates = new HashMap<Integer, Boolean>();
	private final String inviteUrl = "/message/circleinviation";
	private LayoutInflater inflater;
	private Context context;
	private final String fromIdKey = "from_id";
	private final String toIdKey = "to_id";
	private final String otherIdKey = "otherId";
	
	public InvitationAdapter(final InviationActivity activity, Context context)
	{
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Posts from_id, to_id and otherId, taken from the activity's userId, the row's user id and
	 * the circleId, to the invitation endpoint. The button and position travel with the task so it
	 * can update that row.
	 */
	final void sendInvitation(final int position, TextView button)
	{
		UserDetailVO invitee = this.getUser(position);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(fromIdKey, activity.userId));
		params.add(new BasicNameValuePair(toIdKey, invitee.id));
		params.add(new BasicNameValuePair(otherIdKey, activity.circleId));
		new SendInvitationTask(this, context, inviteUrl, params, button, position).execute();
	}
	
    public UserDetailVO getUser(int position)
    {
        return activity.users.get(position);
    }
    @Override
    public int getCount()
    {
        return activity.users.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getUser(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
    	InvitationViewHolder holder;
    	if (convertView == null)
    	{
    		// A new row is inflated only when no recycled view is offered, and its child views are
    		// cached in a holder stored as the view's tag.
    		convertView = inflater.inflate(R.layout.invitation_item, null);
    		holder = new InvitationViewHolder(this);
    		holder.nickname = (TextView) convertView.findViewById(R.id.nickname_invitation);
    		holder.signature = (TextView) convertView.findViewById(R.id.signature_invitation);
    		holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_invitation);
    		holder.inviteButton = (TextView) convertView.findViewById(R.id.invite_button_invitation);
    		convertView.setTag(holder);
    	}
    	else
    	{
    		holder = (InvitationViewHolder) convertView.getTag();
    	}
    	
    	UserDetailVO invitee = activity.users.get(position);
    	// The avatar URL joins the API base, the headImages upload path and the user's headImg
    	// file name.
    	String avatarUrl = ApiTask.BASE_URL + "/uploads/headImages/" + invitee.headImg;
    	ImageLoader.displayImage(avatarUrl, holder.avatar);
    	holder.nickname.setText(invitee.nickName);
    	if (invitee.signature != null)
    	{
    		holder.signature.setText(invitee.signature);
    	}
    	else
    	{
    		holder.signature.setText(R.string.default_signature_user);
    	}
    	
    	// Recycled rows reset all three button properties here, so an invited look does not carry
    	// over to another user.
    	if (invitedStates.get(position))
    	{
    		holder.inviteButton.setText(invitedLabel);
    		holder.inviteButton.setTextColor(activity.getResources().getColor(R.color.green_dark));
    		holder.inviteButton.setEnabled(false);
    	}
    	else
    	{
    		holder.inviteButton.setText(inviteLabel);
    		holder.inviteButton.setTextColor(Color.BLACK);
    		holder.inviteButton.setEnabled(true);
    	}
    	// A new listener on each bind ties the click to this row's current position and holder.
    	holder.inviteButton.setOnClickListener(new InvitationInviteClickListener(this, position, holder));
    	return convertView;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
    	// Adds false flags only for positions past the map's current size and keeps existing
    	// flags; for example, with size 10 and 25 users it adds keys 10 to 24.
    	int originalSize = invitedStates.size();
    	for (int i = originalSize; i < activity.users.size(); i++)
    	{
    		invitedStates.put(i, false);
    	}
    	super.notifyDataSetChanged();
    }
}
