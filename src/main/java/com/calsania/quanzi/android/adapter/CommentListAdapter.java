/*
 * Feeds a ListView with chat-style comment rows. Each row is inflated fresh, with a left or right
 * layout chosen by whether the current user is the comment's recipient. It is then filled with a
 * relative time, emoji-parsed text and an avatar loaded from the server's head image folder. The
 * session user id is read once in the constructor and shared with CommentAvatarClickListener,
 * which uses the same test to pick the page to open.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.TimeUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	private List<CirCommentVO> comments;
	Context context;
	private LayoutInflater inflater;
	/**
	 * Read once at construction, so a later change of session user is not seen by this adapter or
	 * its avatar listeners.
	 */
	String currentUserId;

	public CommentListAdapter(Context context, List<CirCommentVO> comments) {
		super();
		this.comments = comments;
		this.context = context;
		currentUserId = new UserSession(context).getUserId();
		inflater = LayoutInflater.from(context);
	}

	public CirCommentVO getComment(int position) {
		return comments.get(position);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a new row is inflated each time, so a reused row can never
		// carry the other side's layout.
		CommentViewHolder holder = new CommentViewHolder();
		CirCommentVO comment = getComment(position);

		String headPath;
		View view;

		// Comments addressed to the current user go left with the sender's avatar; any other
		// comment goes right with the session user's own head image.
		if (currentUserId.equals(comment.toUserId)) {
			view = inflater.inflate(R.layout.comment_left, null);
			headPath = comment.fromHeadImg;
		} else {
			view = inflater.inflate(R.layout.comment_right, null);
			headPath = new UserSession(context).getHeadImgPath();
		}

		holder.timeView = (TextView) view.findViewById(R.id.comment_time);
		holder.contentView = (TextView) view.findViewById(R.id.comment_content);
		holder.headImageView = (ImageView) view
				.findViewById(R.id.comment_head_view);
		holder.headImageView
				.setOnClickListener(new CommentAvatarClickListener(this,
						comment));

		holder.timeView.setText(TimeUtil.formatRelativeTime(comment.time));

		int spSize = DensityUtil.toPx(context, 16);
		holder.contentView.setText(EmojiResources.parseEmoji(context,
				comment.content, spSize));
		ImageLoader.displayImage(ApiTask.BASE_URL + "/uploads/headImages/"
				+ headPath, holder.headImageView);

		return view;
	}

}
