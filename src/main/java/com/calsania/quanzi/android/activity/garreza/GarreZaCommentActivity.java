/*
 * Shows one post, with its text and up to four image thumbnails, as the header of a
 * pull-to-refresh list of its comments, and lets the user send new comments with a five-page emoji
 * panel. onCreate works out the post from one of three intent extras and fetches its details by id
 * when only partial data came in. It then registers a broadcast receiver, requests the first batch
 * of comments and builds the emoji panel, in that order. Comments build up in one list that backs
 * the adapter, and each request uses the list's size as its offset. The static fields are shared
 * by every instance and keep their values after the screen closes.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.CommentListAdapter;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.ScreenUtils;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.FixGridLayout;
import com.calsania.quanzi.android.view.FontTextView;
import com.calsania.quanzi.android.view.KeyboardListenEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GarreZaCommentActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set true in onResume and false in onPause, and static, so other code can tell whether this
	 * screen is in front without holding a reference to it.
	 */
	public static boolean isForeground = false;

	/**
	 * Created and registered in registerMessageReceiver and unregistered in onDestroy, so the two
	 * calls must stay paired.
	 */
	private CommentMessageReceiver messageReceiver;

	/**
	 * Backs commentAdapter directly; its size is sent as firstRecord, so items added without
	 * notifying the adapter would also shift the next request's offset.
	 */
	List<CirCommentVO> comments = new ArrayList<CirCommentVO>();
	PullToRefreshListView listView;
	CommentListAdapter commentAdapter;
	Intent intent;
	View headerView;
	private FontTextView contentView;
	private FixGridLayout imageGrid;
	private TextView nickNameView;
	private ImageView backButton;
	GarreZaVO said;
	private CirCommentVO replyComment;
	/**
	 * Static and overwritten by every onCreate: the post author, or the sender of the comment
	 * being answered. It is sent as to.id in sendComment.
	 */
	public static String targetUserId = "";
	private String currentUserId = "";
	public static String garreZaId = "";
	KeyboardListenEditText commentEditText;
	TextView sendButton;
	Context context = this;
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new GarreZaCommentRefreshListener(
			this);

	private ViewPager emojiPager;
	ArrayList<GridView> emojiGrids;
	private ImageView emojiToggle;

	/**
	 * Row index is the emoji page (0–4), kept parallel to emojiNames and emojiGridViews.
	 */
	int[][] emojiResIds = new int[5][];
	String[][] emojiNames = new String[5][];
	/**
	 * False means keyboard mode; onClick flips it each time the panel is opened or closed.
	 */
	private Boolean emojiPanelShown = false;
	private GridView[] emojiGridViews = new GridView[5];

	/**
	 * Builds one map per icon, keyed "image", which SimpleAdapter binds to R.id.image in
	 * single_emoji. index must be 0–4, and that grid must already be inflated. The click listener
	 * gets the page index so it can find the icon's name in the matching row.
	 */
	void setupEmojiPage(int index) {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < emojiResIds[index].length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", emojiResIds[index][i]);
			listItems.add(listItem);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
				R.layout.single_emoji,

				new String[] { "image" }, new int[] { R.id.image });
		emojiGridViews[index].setAdapter(simpleAdapter);
		emojiGridViews[index].setOnItemClickListener(new EmojiItemClickListener2(this, index));
	}

	/**
	 * Uses commentEditText, so onCreate must look up the input view before calling this, which is
	 * why it runs last there.
	 */
	private void initEmojiPanel() {
		emojiToggle = (ImageView) findViewById(R.id.emoji_toggle);

		emojiResIds[0] = EmojiResources.PAGE_1_RES_IDS;
		emojiResIds[1] = EmojiResources.PAGE_2_RES_IDS;
		emojiResIds[2] = EmojiResources.PAGE_3_RES_IDS;
		emojiResIds[3] = EmojiResources.PAGE_4_RES_IDS;
		emojiResIds[4] = EmojiResources.PAGE_5_RES_IDS;
		emojiNames[0] = EmojiResources.PAGE_1_NAMES;
		emojiNames[1] = EmojiResources.PAGE_2_NAMES;
		emojiNames[2] = EmojiResources.PAGE_3_NAMES;
		emojiNames[3] = EmojiResources.PAGE_4_NAMES;
		emojiNames[4] = EmojiResources.PAGE_5_NAMES;

		emojiToggle.setOnClickListener(this);
		emojiPager = (ViewPager) findViewById(R.id.viewpager);

		commentEditText.setOnClickListener(this);
		commentEditText
				.setOnKeyboardStateChangedListener(new KeyboardStateListener(
						this));

		LayoutInflater inflater = LayoutInflater.from(this);

		// emojiGrids holds the same five grid objects as emojiGridViews, in page order.
		emojiGrids = new ArrayList<GridView>();
		emojiGridViews[0] = (GridView) inflater.inflate(
				R.layout.chat_emoji_gridview, null);
		emojiGridViews[1] = (GridView) inflater.inflate(
				R.layout.chat_emoji_gridview, null);
		emojiGridViews[2] = (GridView) inflater.inflate(
				R.layout.chat_emoji_gridview, null);
		emojiGridViews[3] = (GridView) inflater.inflate(
				R.layout.chat_emoji_gridview, null);
		emojiGridViews[4] = (GridView) inflater.inflate(
				R.layout.chat_emoji_gridview, null);

		for (int i = 0; i < emojiGridViews.length; i++) {
			emojiGrids.add(emojiGridViews[i]);
		}

		// Only page 0 gets an adapter and click listener here.
		setupEmojiPage(0);

		GarreZaImagePagerAdapter mAdapter = new GarreZaImagePagerAdapter(this);
		emojiPager.setAdapter(mAdapter);
		emojiPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * Appends, refreshes the adapter, then jumps the inner ListView to position count - 1.
	 */
	void addComment(CirCommentVO comment) {
		comments.add(comment);
		commentAdapter.notifyDataSetChanged();
		listView.getRefreshableView().setSelection(commentAdapter.getCount() - 1);
	}

	public void findChildViews() {
		imageGrid = (FixGridLayout) headerView
				.findViewById(R.id.fix_grid_layout);
		contentView = (FontTextView) headerView
				.findViewById(R.id.garreza_summary);
	}

	/**
	 * Needs findChildViews and said to be set first. Example: a 1080px screen at density 3 gives
	 * 1080 - 240 = 840px, so each of the 4 cells is (840 - 15) / 4 = 206px after integer division.
	 */
	public void bindSaidContent() {
		contentView.setText(EmojiResources.getEmojiText(this,
				said.content, DensityUtil.dipToPx(this, 16.0F)));
		final int width = ScreenUtils.getScreenWidth(this.getWindow())
				- DensityUtil.dipToPx(this, 80.0F);
		if (said.images != null) {
			imageGrid.setCellWidthAndCloumn((width - 15) / 4, 4);
			loadSaidImages(imageGrid, said);
		} else {
			imageGrid.removeAllViews();
		}
	}

	/**
	 * images is split on commas and each file name is appended to the server upload path. Fewer
	 * than four names shows all of them with GarreZaImageClickListener. Four or more shows the
	 * first four, each with GarreZaGalleryClickListener. For example "a.jpg,b.jpg" yields two
	 * square cells.
	 */
	private void loadSaidImages(FixGridLayout fixGridLayout2,
			final GarreZaVO garreZa) {
		// Clears old thumbnails so rebinding does not stack duplicates.
		fixGridLayout2.removeAllViews();
		String[] imageArr = garreZa.images.split(",");
		if (imageArr.length < 4) {
			for (int i = 0; i < imageArr.length; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setBackgroundColor(Color.WHITE);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						fixGridLayout2.getmCellWidth(), fixGridLayout2
								.getmCellWidth()));
				ImageLoader.display(ApiTask.BASE_URL + "/uploads/crisaidImages/" + imageArr[i],
						imageView);
				imageView.setOnClickListener(new GarreZaImageClickListener(this, i, garreZa));
				fixGridLayout2.addView(imageView);
			}
		} else {
			// Only the first four images are shown
			for (int i = 0; i < 4; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setBackgroundColor(Color.WHITE);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						fixGridLayout2.getmCellWidth(), fixGridLayout2
								.getmCellWidth()));
				ImageLoader.display(ApiTask.BASE_URL + "/uploads/crisaidImages/" + imageArr[i],
						imageView);
				imageView.setOnClickListener(new GarreZaGalleryClickListener(this, i, garreZa));
				fixGridLayout2.addView(imageView);
			}
		}
	}

	/**
	 * Paging works by offset: with 20 comments already held, firstRecord is "20", so the server
	 * returns the next batch.
	 */
	final void loadComments() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("garreZaId", said.garreZaId));
		params.add(new BasicNameValuePair("userId", targetUserId));
		params.add(new BasicNameValuePair("userId", currentUserId));
		params.add(new BasicNameValuePair("firstRecord", String.valueOf(comments.size())));
		new CirCommentLoadTask(this, this, "/circomment/listbycirsaidanduserid",
				params).execute();
	}

	/**
	 * The send button is disabled before the request starts, so repeated taps cannot post the same
	 * text twice. from.id comes from the stored session and to.id from targetUserId.
	 */
	final void sendComment() {
		sendButton.setEnabled(false);
		String content = commentEditText.getText().toString();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("garreZa.id", said.garreZaId));
		params.add(new BasicNameValuePair("from.id", new UserSession(this)
				.getUserId()));
		params.add(new BasicNameValuePair("to.id", targetUserId));
		new CommentCallback(this).execute("/circomment/add", params);
		listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount()-1);
	}

	/**
	 * Used when the intent did not carry a full post, only an id or a reply comment.
	 */
	private void loadSaidDetail(String garreZaId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", garreZaId));
		new GarreZaDetailTask(this, this,
				"/circomment/findcirsaiddetailbyid", params).execute();
	}
	
	/**
	 * On API 33 (TIRAMISU) and above the receiver is registered as not exported, so only this
	 * app's broadcasts reach it. Older versions use the two-argument call.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new CommentMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY );
		filter.addAction("com.garreza.p2p.MESSAGE_RECEIVED_ACTION");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(messageReceiver, filter);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_garreza_comment);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		ImageLoader.init(this);
		nickNameView = (TextView) findViewById(R.id.person_nicknames);
		backButton = (ImageView) findViewById(R.id.garreza_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		intent = getIntent();
		// Exactly one of three sources is used, tried in order: a full post, a reply comment, or a
		// bare "garreZa_id" string.
		said = (GarreZaVO) intent.getSerializableExtra("garreZa");
		replyComment = (CirCommentVO) intent.getSerializableExtra("cirComment");

		headerView = LayoutInflater.from(this).inflate(
				R.layout.warpper_garreza_summary, null);

		findChildViews();

		// Full post: its author is the target and the current user comes from the session.
		if (said != null) {
			targetUserId = said.userId;
			currentUserId = new UserSession(this).getUserId();
			garreZaId = said.garreZaId;
			bindSaidContent();
		} else if (replyComment != null) {
			said = new GarreZaVO();
			said.garreZaId = replyComment.garreZaId;
			garreZaId = replyComment.garreZaId;
			said.nickName = replyComment.fromNickName;
			targetUserId = replyComment.fromUserId;
			currentUserId = replyComment.toUserId;
			loadSaidDetail(said.garreZaId);
		} else {
			said = new GarreZaVO();
			said.garreZaId = garreZaId = intent.getStringExtra("garreZa_id");
			loadSaidDetail(garreZaId);
		}

		listView = (PullToRefreshListView) findViewById(R.id.comment_list_view);

		commentEditText = (KeyboardListenEditText) findViewById(R.id.comment_input);
		sendButton = (TextView) findViewById(R.id.send_comment);
		sendButton.setOnClickListener(new SendClickListener(this));

		commentAdapter = new CommentListAdapter(this, comments);

		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The header is added before setAdapter, an order that older ListView versions require.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.setAdapter(commentAdapter);
		listView.getRefreshableView().setSelection(commentAdapter.getCount() - 1);
		listView.setOnRefreshListener(refreshListener);

		// In the reply branch this is the comment sender's nickname; in the id-only branch nothing
		// has been assigned yet.
		nickNameView.setText(said.nickName);
		
		// The receiver is registered before comments load, and initEmojiPanel runs after the input
		// view is found.
		registerMessageReceiver();
		loadComments();
		initEmojiPanel();
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with registerMessageReceiver in onCreate.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (emojiPager.getVisibility() == View.VISIBLE) {
				emojiPager.setVisibility(View.GONE);
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emoji_toggle:
			// Toggle between the soft keyboard and the emoji panel
			if (emojiPanelShown) {
				emojiPager.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.chatting_emoji_btn);
				InputMethodManager imm2 = (InputMethodManager) commentEditText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				this.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				imm2.showSoftInput(commentEditText,
						InputMethodManager.SHOW_FORCED);
			} else {
				// Panel closed: show the keyboard icon and, if an input method is active, switch
				// to ADJUST_PAN and hide it using the focused view's window token before showing
				// the pager.
				emojiToggle.setImageResource(R.drawable.chatting_keyboard_btn);
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					this.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getApplicationWindowToken(), 0);
				}
				emojiPager.setVisibility(View.VISIBLE);
			}
			// Runs after either branch, so the flag always tracks the latest toggle.
			emojiPanelShown = !emojiPanelShown;
			break;
		case R.id.comment_input:
			// Tapping the input while the panel is open switches back to the keyboard and scrolls
			// to the last row. In keyboard mode the tap does nothing here.
			if (emojiPanelShown == true) {
				emojiPager.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.chatting_emoji_btn);
				commentEditText.setFocusable(true);
				commentEditText.setFocusableInTouchMode(true);
				commentEditText.requestFocus();
				InputMethodManager imm2 = (InputMethodManager) commentEditText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				this.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				imm2.showSoftInput(commentEditText,
						InputMethodManager.SHOW_FORCED);
				emojiPanelShown = !emojiPanelShown;
				listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount()-1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		// Cleared before the superclass call, so the flag is already false while pausing.
		isForeground = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		// Set before the superclass call, so the flag is already true while resuming.
		isForeground = true;
		super.onResume();
	}

}
