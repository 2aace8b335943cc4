/*
 * Adapts the chat SDK's conversation for a list view: each row is one message, inflated once and
 * reused through its MessageViewHolder2 tag. getCount returns a count cached at the last notify,
 * so new or loaded messages appear only after notifyDataSetChanged. getView binds the time line,
 * avatar, type-specific body and send status. It also sends messages still in CREATE state and
 * read-acks received non-voice messages. onClick either resends a failed message by resetting it
 * to CREATE and redrawing, or opens a picture in ShowBigImage.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.ChatActivity;
import com.calsania.quanzi.android.activity.image.ShowBigImage;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;

import java.io.File;
import java.util.Date;

/**
 * The chat's message list, read from the SDK conversation at each notify (0 is the oldest loaded message).
 * Rows of sent messages still in state CREATE are sent from here; sent rows are the mirrored row.
 */
public class MessageAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * The same object as activity, held as a Context for inflation and resource lookups.
	 */
	Context context;
	private final ChatActivity activity;
	private final String username;
	/**
	 * Fetched once by username; every count and message the adapter shows comes from it.
	 */
	private final EMConversation conversation;

	public MessageAdapter(ChatActivity ctx, String username, String chatType) {
		context = activity = ctx;
		this.username = username;
		conversation = EMChatManager.getInstance().getConversation(username);
		// Seeds the cached count so the first layout shows what is already loaded.
		count = conversation.getMsgCount();
	}

	/** The count the list was last told of: history loaded off the UI thread shows at the next notify. */
	private int count;

	@Override
	public int getCount() {
		// Returns the cached count rather than the conversation's live count, so the list never
		// asks for a row it has not been told about.
		return count;
	}

	@Override
	public void notifyDataSetChanged() {
		// The count must be refreshed before super notifies; the list then measures against the
		// new size.
		count = conversation.getMsgCount();
		super.notifyDataSetChanged();
	}

	/** Reading a message through the conversation counts it as read. */
	public EMMessage getMessage(int position) {
		return conversation.getMessage(position);
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when older messages are loaded above.
		return position;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	void updateMessageStatus(EMMessage msg, MessageViewHolder2 holder) {
		// MessageStatusUpdater applies the change on the UI thread, so this can be called from any
		// thread.
		activity.runOnUiThread(new MessageStatusUpdater(this, msg, holder));
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MessageViewHolder2 holder;
		if (view == null) {
			// Inflated only when there is no recycled view, and the child lookups are stored once
			// in the holder.
			view = LayoutInflater.from(context).inflate(R.layout.row_chat_message, parent, false);
			holder = new MessageViewHolder2();
			holder.timeText = (TextView) view.findViewById(R.id.timestamp);
			holder.avatar = (ImageView) view.findViewById(R.id.iv_userhead);
			holder.contentText = (TextView) view.findViewById(R.id.tv_chatcontent);
			holder.picture = (ImageView) view.findViewById(R.id.iv_sendPicture);
			holder.playIcon = (ImageView) view.findViewById(R.id.iv_voice);
			holder.mediaIcon = (TextView) view.findViewById(R.id.tv_length);
			holder.unreadIcon = (ImageView) view.findViewById(R.id.iv_unread_voice);
			holder.progress = (ProgressBar) view.findViewById(R.id.pb_sending);
			holder.statusIcon = (ImageView) view.findViewById(R.id.msg_status);
			holder.ackText = (TextView) view.findViewById(R.id.tv_ack);
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder2) view.getTag();
		}
		EMMessage msg = getMessage(position);
		boolean send = msg.direct == Direct.SEND;
		Type type = msg.getType();
		view.setLayoutDirection(send ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
		// A time line heads the first row and every row five minutes or more after the one above.
		long time = msg.getMsgTime();
		// 300000 ms is five minutes, so messages 299 s apart share a time line and 300 s apart get
		// a new one. The position 0 test comes first, so position - 1 is never read as -1.
		boolean showTime = position == 0 || time - conversation.getAllMessages().get(position - 1).getMsgTime() >= 300000;
		holder.timeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
		// The text is set even when the line is hidden.
		holder.timeText.setText(DateUtils.getTimestampString(new Date(time)));
		// The file name comes from the message's myheadimage attribute, which defaults to empty.
		ImageLoader.displayHead(ApiTask.BASE_URL + "/uploads/headImages/" + msg.getStringAttribute("myheadimage", ""), holder.avatar);

		// Every bind sets the visibility of all type views, because a recycled row may still show
		// views from a message of another type.
		holder.contentText.setVisibility(type == Type.TXT ? View.VISIBLE : View.GONE);
		holder.picture.setVisibility(type == Type.IMAGE ? View.VISIBLE : View.GONE);
		holder.playIcon.setVisibility(type == Type.VOICE ? View.VISIBLE : View.GONE);
		holder.mediaIcon.setVisibility(type == Type.VOICE ? View.VISIBLE : View.GONE);
		// The unread dot appears only on received voice messages that have not been played.
		holder.unreadIcon.setVisibility(type == Type.VOICE && !send && !msg.isListened() ? View.VISIBLE : View.GONE);
		if (type == Type.TXT) {
			// Emoji images are sized at 16 dp to match the text.
			holder.contentText.setText(EmojiResources.getEmojiText(context, ((TextMessageBody) msg.getBody()).getMessage(), DensityUtil.dip2px(context, 16)));
		} else if (type == Type.IMAGE) {
			FileMessageBody body = (FileMessageBody) msg.getBody();
			// Uses the local file when it exists, otherwise the remote URL.
			ImageLoader.displayImage(new File(body.getLocalUrl()).exists() ? "file://" + body.getLocalUrl() : body.getRemoteUrl(), holder.picture);
			// The message rides on the view's tag, so onClick can get it back without a position.
			holder.picture.setTag(msg);
			holder.picture.setOnClickListener(this);
		} else if (type == Type.VOICE) {
			holder.mediaIcon.setText(((VoiceMessageBody) msg.getBody()).getLength() + "\"");
			// A new listener is made on each bind, so a recycled row never keeps the previous
			// message's listener.
			holder.playIcon.setOnClickListener(new VoiceManager(msg, holder.playIcon, holder.unreadIcon, this, activity, username));
			// Only the row whose message id equals activity.chatNick gets the running animation,
			// and all other rows show the still icon. Because this is reset on every bind, the
			// playing state survives scrolling.
			if (msg.getMsgId().equals(activity.chatNick)) {
				holder.playIcon.setImageResource(send ? R.anim.voice_to_icon : R.anim.voice_from_icon);
				((AnimationDrawable) holder.playIcon.getDrawable()).start();
			} else {
				holder.playIcon.setImageResource(send ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
			}
		}

		// A sent message still in CREATE is sent the first time its row binds. Since onClick
		// resets a failed message to CREATE, the next bind sends it again.
		if (send && msg.status == Status.CREATE)
			EMChatManager.getInstance().sendMessage(msg, new MessageSendCallback(this, msg, holder));
		else if (!send && !msg.isAcked && type != Type.VOICE) {
			// Voice messages are acknowledged when played (VoiceManager).
			try {
				// If the ack throws, the exception is swallowed before isAcked is set, so the next
				// bind tries again.
				EMChatManager.getInstance().ackMessageRead(msg.getFrom(), msg.getMsgId());
				msg.isAcked = true;
			} catch (Exception e) {
			}
		}
		holder.progress.setVisibility(send && msg.status == Status.INPROGRESS ? View.VISIBLE : View.GONE);
		// The failed-send mark shows only on sent rows whose status is FAIL.
		holder.statusIcon.setVisibility(send && msg.status == Status.FAIL ? View.VISIBLE : View.GONE);
		// Tagged with the message on every bind, so a recycled status icon always resends the
		// message now shown.
		holder.statusIcon.setTag(msg);
		holder.statusIcon.setOnClickListener(this);
		// Received rows never show the ack text. For sent rows, "已读" wins when the message is
		// acked; otherwise "已送达" shows once it is delivered.
		holder.ackText.setVisibility(send && (msg.isAcked || msg.isDelivered) ? View.VISIBLE : View.GONE);
		holder.ackText.setText(msg.isAcked ? "已读" : "已送达");
		return view;
	}

	/** The failed-send mark sends the message again; a picture opens full size. */
	@Override
	public void onClick(View v) {
		// Both clickable views, the status mark and the picture, carry their message as their tag.
		EMMessage msg = (EMMessage) v.getTag();
		if (v.getId() == R.id.msg_status) {
			// Setting the status back to CREATE and redrawing makes getView send the message
			// again.
			msg.status = Status.CREATE;
			notifyDataSetChanged();
		} else {
			// Any click that is not on the status mark comes from the picture, whose body is a
			// FileMessageBody.
			FileMessageBody body = (FileMessageBody) msg.getBody();
			activity.startActivity(new Intent(activity, ShowBigImage.class).putExtra("localPath", body.getLocalUrl())
					.putExtra("remotePath", body.getRemoteUrl()));
		}
	}
}
