package com.calsania.quanzi.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One row per EMConversation, built from the last message's sender, time, preview and unread
 * count.
 */
public class ConversationAdapter extends BaseAdapter {

	private List<EMConversation> conversations = new ArrayList<EMConversation>();
	private LayoutInflater inflater;
	private Context context;

	public ConversationAdapter(Activity activity, List<EMConversation> conversations) {
		super();
		// Keeps the application context rather than the activity, so the adapter does not hold the
		// activity.
		this.context = activity.getApplicationContext();
		// The caller's list is kept as is, not copied here. Changes to it show once
		// notifyDataSetChanged is called.
		this.conversations = conversations;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int pos) {
		// Ids are plain positions, so they shift whenever the list order changes.
		return pos;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ConversationViewHolder holder;
		// A row is inflated and its children cached in the tag only when no recycled view is
		// passed in.
		if (view == null) {
			holder = new ConversationViewHolder();
			view = inflater.inflate(R.layout.item_conversation, parent, false);
			holder.avatar = (ImageView) view.findViewById(R.id.im_avatar);
			holder.nickname = (TextView) view.findViewById(R.id.tv_nickname);
			holder.contentText = (TextView) view.findViewById(R.id.tv_content);
			holder.timeText = (TextView) view.findViewById(R.id.tv_time);
			holder.unreadCount = (TextView) view.findViewById(R.id.tv_unreadCount);
			view.setTag(holder);
		} else {
			holder = (ConversationViewHolder) view.getTag();
		}

		EMConversation conversation = (EMConversation) getItem(position);

		if (conversation.getAllMessages().size() == 0) {
			// History cleared while the list was kept: a bare row until the list is rebuilt.
			holder.nickname.setText(conversation.getUserName());
			holder.contentText.setText("");
			holder.timeText.setText("");
			holder.unreadCount.setVisibility(View.GONE);
		} else {
			EMMessage lastMessage = conversation.getLastMessage();
			// The attribute pair depends on direction. Sent messages are read through the from*
			// attributes and received ones through the my* attributes.
			if (lastMessage.direct == EMMessage.Direct.SEND) {
				try {
					String avatarUrl = ApiTask.BASE_URL + "/uploads/headImages/" + lastMessage.getStringAttribute("fromheadimage", "");
					ImageLoader.displayImage(avatarUrl, holder.avatar);
					holder.nickname.setText((CharSequence) lastMessage.getStringAttribute("fromnickname"));
				} catch (EaseMobException e) {
					e.printStackTrace();
				}

			} else {
				try {
					String avatarUrl = ApiTask.BASE_URL + "/uploads/headImages/" + lastMessage.getStringAttribute("myheadimage", "");
					ImageLoader.displayImage(avatarUrl, holder.avatar);
					holder.nickname.setText((CharSequence) lastMessage.getStringAttribute("mynickname"));
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}

			holder.timeText.setText(DateUtils.getTimestampString(new Date(conversation.getLastMessage().getMsgTime())));

			// Image and voice messages show a fixed label. Every other type is cast to
			// TextMessageBody and shown as emoji text.
			if (lastMessage.getType() == EMMessage.Type.IMAGE) {
				ImageMessageBody imageBody = (ImageMessageBody) conversation.getLastMessage().getBody();
				holder.contentText.setText(R.string.messaging_picture);
			} else if (lastMessage.getType() == EMMessage.Type.VOICE) {
				VoiceMessageBody voiceBody = (VoiceMessageBody) conversation.getLastMessage().getBody();
				holder.contentText.setText(R.string.messaging_voice);
			} else {
				TextMessageBody txtBody = (TextMessageBody) conversation.getLastMessage().getBody();
				int textSize = DensityUtil.dip2px(context, 16.0F);
				holder.contentText.setText(EmojiResources.getEmojiText(context, txtBody.getMessage(), textSize));
			}

			// The badge is hidden at zero so a recycled row does not keep an older count.
			if (conversation.getUnreadMsgCount() > 0) {
				holder.unreadCount.setText(String.valueOf(conversation.getUnreadMsgCount()));
				holder.unreadCount.setVisibility(View.VISIBLE);
			} else {
				holder.unreadCount.setVisibility(View.GONE);
			}
		}
		return view;
	}
}
