/*
 * Request task that loads one post's details and fills the detail screen. On success it copies
 * comments, post and praise into the activity's detail object, builds a new adapter over it and
 * installs the group and child click handlers. It then fills the header views, images and likes
 * before calling showList. A failed request shows the empty view. A refused reply closes the
 * screen with a toast only when the message says the post no longer exists, and shows the empty
 * view otherwise.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.GarreZaDetailAdapter;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DateUtil;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.List;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoLoadTask extends ApiTask {

	/**
	 * Package-visible so the listeners built here can reach the activity through this task.
	 */
	final MyGarrezaInfoActivity activity;

	MyGarrezaInfoLoadTask(MyGarrezaInfoActivity activity, Context context,
			String url, List params) {
		super(context, url, params);
		this.activity = activity;
	}

	@Override
	protected void onFailure(String json) {
		activity.showEmpty();
	}

	@Override
	protected void onSuccess(String json, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<GarreZaDetailVO> apiResult = gson.fromJson(json,
					new MyGarrezaInfoLoadTypeToken(this).getType());
			// The fields are copied into the existing detail object rather than replacing it, so
			// anything already holding that object sees the new data.
			activity.detail.cirComments = apiResult.message.cirComments;
			activity.detail.garreZa = apiResult.message.garreZa;
			activity.detail.praise = apiResult.message.praise;
			new UserSession(activity).getLocation();

			// A new adapter is made on each load, so a reload replaces the old one and sets the
			// click handlers again.
			activity.commentAdapter = new GarreZaDetailAdapter(activity.detail,
					context, activity.listView);
			activity.listView.setAdapter(activity.commentAdapter);
			activity.listView
					.setOnGroupClickListener(new MyGarrezaInfoGroupCommentListener(this));
			activity.listView
					.setOnChildClickListener(new MyGarrezaInfoChildCommentListener(
							this));
			if (activity.detail.cirComments != null) {// ①如果评论的size值等于0，即cirComments!=null的情况
				if (activity.detail.cirComments.size() == 0) {
					activity.headerView
							.findViewById(R.id.garreza_detail_comment_empty)
							.setVisibility(View.VISIBLE);
				} else {// ②如果评论的size值不等于0，即cirComments!=null的情况
					activity.headerView
							.findViewById(R.id.garreza_detail_comment_empty)
							.setVisibility(View.GONE);
				}
			} else {// ③cirComments==null
				activity.headerView
						.findViewById(R.id.garreza_detail_comment_empty)
						.setVisibility(View.VISIBLE);
			}

			activity.nameView.setText(activity.detail.garreZa.nickName);
			activity.timeView.setText(DateUtil
					.formatDateTime(activity.detail.garreZa.pubDateTime));

			String location2 = "";

			// A tag becomes a prefix built from the garreza_topic string resource and is joined to
			// the content before emoji parsing at 16dp.
			if (activity.detail.garreZa.garreZaTag != null) {
				location2 = context.getString(R.string.garreza_topic,
						activity.detail.garreZa.garreZaTag);
			} else {
				location2 = "";
			}
			activity.contentView
					.setText(EmojiResources.parseEmoji(
							context,
							location2 + activity.detail.garreZa.content,
							DensityUtil.dip2px(context, 16.0F)));
			// Counts above nine are capped: 7 shows "7" and 12 shows "9+".
			String counts = activity.detail.garreZa.praiseCount < 10 ? String
					.valueOf(activity.detail.garreZa.praiseCount) : "9+";
			activity.praiseCountView.setText(counts);
			// The avatar URL is BASE_URL, then /uploads/headImages/, then the post's headImg name.
			ImageLoader.displayHeadImage(ApiTask.BASE_URL + "/uploads/headImages/"
					+ activity.detail.garreZa.headImg, activity.avatarView);
			activity.praiseCountView
					.setOnClickListener(new MyGarrezaInfoPraiseListener(this));
			activity.avatarView
					.setOnClickListener(new MyGarrezaInfoUserListener(this));

			// When the data is null, the old image views are removed, and the like views are
			// cleared the same way, so a reload does not leave stale rows.
			if (activity.detail.garreZa.images != null) {
				activity.showImages(activity.imagesLayout,
						activity.detail.garreZa);
			} else {
				activity.imagesLayout.removeAllViews();
			}

			if (activity.detail.praise != null) {
				activity.showLikes(activity.likesLayout,
						activity.detail.praise);
			} else {
				activity.likesLayout.removeAllViews();
			}

			activity.commentAdapter.notifyDataSetChanged();

			activity.showList();

		} else {
			if ("查看的圈说已不存在"
					.equals(result.message.toString())) {
				ToastUtil.show(context, result.message.toString());
				activity.finish();
			} else {
				activity.showEmpty();
			}
		}
	}
}
