/*
 * Renders MessageVO notifications as rows from R.layout.message_item, recycled through a
 * MessageViewHolder kept in the view tag. Each bind loads the sender's avatar from the server's
 * head image folder and sets the nickname, a relative time and the quoted text with emoji. It then
 * picks the content text and type icon from vo.type. An unread dot is shown when state is 0.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.MessageVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.view.FontTextView;

import java.util.List;

public class MessageListAdapter extends android.widget.BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private List<MessageVO> messages;

	private final String replyText = "回复了你的圈说";
	private final String praiseText = "赞了你的圈说";
	private final String inviteText = "邀请你加入圈子";
	private final String redPacketText = "送你一个红包";
	private final String applyText = "申请加入";

	public MessageListAdapter(Context context, List<MessageVO> messages) {
		this.messages = messages;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public MessageVO getMessage(int pos) {
		return messages.get(pos);
	}

	public List<MessageVO> getMessages() {
		return this.messages;
	}

	@Override
	public int getCount() {
		// messages must be non-null; unlike the image adapters, there is no null guard here.
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MessageVO vo = messages.get(position);

		MessageViewHolder holder;
		if (view == null) {
			holder = new MessageViewHolder(this);
			view = inflater.inflate(R.layout.message_item, parent, false);
			holder.avatar = (ImageView) view.findViewById(R.id.head);

			holder.typeIcon = (ImageView) view.findViewById(R.id.message_icon);
			holder.quote = (TextView) view.findViewById(R.id.quote);

			holder.nickname = (TextView) view.findViewById(R.id.nickname);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.content = (FontTextView) view.findViewById(R.id.content);
			holder.unreadDot = (ImageView) view
					.findViewById(R.id.iv_msg_unread);
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder) view.getTag();
		}

		/* loading avator */
		String url = ApiTask.BASE_URL + "/uploads/headImages/"
				+ vo.from_headImg;
		ImageLoader.displayImage(url, holder.avatar);

		holder.nickname.setText(vo.from_nickName);
		holder.time.setText(TimeUtil.formatRelativeTime(vo.time));
		// 16dp is converted to pixels for this screen and sets the emoji size.
		holder.quote.setText(EmojiResources.parseEmoji(context, vo.garreZaContent, DensityUtil.dip2px(context, 16)));
		
		// Only types 1 to 5 are handled. Any other value leaves the content and icon as the row's
		// previous binding set them, since recycled holders are not reset.
		switch (vo.type) {

		case 1:
			// Type 1 shows the message body with emoji and the reply icon.
			holder.content.setText(EmojiResources.parseEmoji(context, vo.content, DensityUtil.dip2px(context, 16)));
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.typeIcon.setImageResource(R.drawable.ic_replyed_msg);
			break;

		case 2:
			// Type 2 shows the fixed praise text with the praise icon.
			holder.content.setText(praiseText);
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.typeIcon.setImageResource(R.drawable.praise);
			break;

		case 3:
			// Types 3 to 5 show fixed text and hide the icon.
			holder.content.setText(inviteText);
			holder.typeIcon.setVisibility(View.GONE);
			break;

		case 4:
			holder.content.setText(redPacketText);
			holder.typeIcon.setVisibility(View.GONE);
			break;

		case 5:
			holder.content.setText(applyText);
			holder.typeIcon.setVisibility(View.GONE);
			break;
		}

		// state 0 marks an unread message; any other value hides the dot.
		if (vo.state != 0)
			holder.unreadDot.setVisibility(View.GONE);
		else
			holder.unreadDot.setVisibility(View.VISIBLE);
		return view;
	}
}
