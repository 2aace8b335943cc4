/*
 * Runs a one-to-one chat screen. On creation it reads the peer's id from the launching intent and
 * uses it as the conversation id, starts a background lookup of the peer's profile, and wires up
 * the input bar, the voice recorder and three broadcast receivers. It then resets the unread count
 * and binds a MessageAdapter to a pull-to-refresh list. Text, image and voice sends each build an
 * EMMessage, tag it through attachProfileAttributes, add it to the conversation, refresh the
 * adapter and scroll to the last row. Pulling from the top pages older messages through
 * loadHistoryMessages. The emojiShown and panelShown flags track which input panel is open.
 */
package com.calsania.quanzi.android.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.MessageAdapter;
import com.calsania.quanzi.android.dialog.ConfirmDialog;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ChatMessageUtil;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.KeyboardListenEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the click listener for every input-bar button and dispatches on the view id in onClick.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_CODE_NEW_MESSAGE = 3;

	/**
	 * These request codes go to startActivityForResult and are matched again in onActivityResult,
	 * so each must stay distinct from the others, including REQUEST_CODE_NEW_MESSAGE.
	 */
	private static final int REQUEST_CODE_PICK_IMAGE = 2;
	private static final int REQUEST_CODE_TAKE_PICK_IMAGE = 1;

	private ImageView backButton, clearButton;
	PullToRefreshListView messageList;

	private ViewPager emojiPager;

	private ImageButton voiceButton, keyboardButton, emojiButton;
	ImageButton moreButton;
	private Button cameraButton, pictureButton;
	private TextView holdToTalkText;
	KeyboardListenEditText inputEdit;
	TextView sendButton, titleText;

	private LinearLayout morePanel;

	/**
	 * One row per emoji page, five pages in all, filled by initEmojiPanel; setupEmojiPage reads
	 * emojiResIds[position] to build that page's grid.
	 */
	int[][] emojiResIds = new int[5][];
	String[][] emojiNames = new String[5][];
	ArrayList<GridView> emojiViews;

	/**
	 * These flags mirror the visibility of emojiPager and morePanel. Every onClick branch that
	 * hides either view also clears its flag, so the next toggle press opens the panel instead of
	 * closing it.
	 */
	private boolean emojiShown = false, panelShown = false;
	private NewMessageReceiver newMessageReceiver;
	/**
	 * These are created with the fields, so they are never null; registerReceivers registers them
	 * and onDestroy unregisters them.
	 */
	private BroadcastReceiver ackReceiver = new MessageAckReceiver(this),
			deliveryAckReceiver = new MessageDeliveredReceiver(this);

	private GridView[] emojiGrids = new GridView[5];

	private String chatType;
	public String conversationId;

	private File cameraFile;

	MessageAdapter chatAdapter;

	PowerManager.WakeLock wakeLock;

	Drawable[] amplitudeDrawables;

	VoiceRecorder voiceRecorder;

	/**
	 * Points to this screen only from onResume until onDestroy and is null otherwise, so other
	 * code can check whether the chat is live.
	 */
	public static ChatActivity instance = null;

	/**
	 * pageSize caps how many older messages one pull loads. Once hasMore is false,
	 * loadHistoryMessages returns null without touching the database.
	 */
	int pageSize = 20;
	boolean hasMore = true;

	UserDetailVO userDetail;

	ConfirmDialog confirmDialog;

	/**
	 * Key of the intent extra holding the peer's user id, which onCreate uses as conversationId.
	 */
	public static String EXTRA_FROM = "CURRENFROM";
	public static String EXTRA_FROM_NICK = "CURRENFROMNICK";

	public String chatNick;

	View recordPanel;

	TextView recordText;

	ImageView recordImage;

	/**
	 * Created with the fields so it already exists when initRecorderAndResources hands it to the
	 * VoiceRecorder.
	 */
	private Handler handler = new MessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat);

		// chatType is private and only set here, so the "groupChat" branches in the send methods
		// and loadHistoryMessages are not taken from this screen.
		chatType = "chat";

		Intent intent = getIntent();

		// Must be read first, because loadUserDetail, resetUnreadCount and the MessageAdapter all
		// key on conversationId.
		conversationId = intent.getStringExtra(EXTRA_FROM);

		// Runs asynchronously, so userDetail can still be null when the first message is sent;
		// attachProfileAttributes then skips the peer's attributes.
		loadUserDetail();

		// messageList is assigned here, so this call must come before the adapter is set below.
		initViews();

		initRecorderAndResources();

		registerReceivers();

		resetUnreadCount();

		chatAdapter = new MessageAdapter(this, conversationId, chatType);
		messageList.setMode(Mode.PULL_FROM_START);
		messageList.setAdapter(chatAdapter);
		// Selecting the last position scrolls the list to the newest message at the bottom.
		messageList.getRefreshableView().setSelection(messageList.getRefreshableView().getCount() - 1);
		messageList.setOnRefreshListener(new ChatPullRefreshListener(this));

	}

	/**
	 * Builds the recorder around the activity's handler, a screen-dim wake lock and the amplitude
	 * images used while recording.
	 */
	private void initRecorderAndResources() {
		// record voice
		voiceRecorder = new VoiceRecorder(handler);

		// 显示语音图标
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		// Fourteen drawables, indexes 0 to 13, in the order amp0 to amp13.
		amplitudeDrawables = new Drawable[] { getResources().getDrawable(R.drawable.amp0),
				getResources().getDrawable(R.drawable.amp1), getResources().getDrawable(R.drawable.amp2),
				getResources().getDrawable(R.drawable.amp3), getResources().getDrawable(R.drawable.amp4),
				getResources().getDrawable(R.drawable.amp5), getResources().getDrawable(R.drawable.amp6),
				getResources().getDrawable(R.drawable.amp7), getResources().getDrawable(R.drawable.amp8),
				getResources().getDrawable(R.drawable.amp9), getResources().getDrawable(R.drawable.amp10),
				getResources().getDrawable(R.drawable.amp11), getResources().getDrawable(R.drawable.amp12),
				getResources().getDrawable(R.drawable.amp13), };
	}

	/**
	 * Looks up every view and attaches listeners. Hold-to-talk gets a touch listener rather than a
	 * click listener, so VoiceRecordTouchListener sees both the press and the release.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);

		clearButton = (ImageView) findViewById(R.id.clear_btn);
		clearButton.setVisibility(View.VISIBLE);
		clearButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.chat_with_text);
		messageList = (PullToRefreshListView) findViewById(R.id.message_list);
		sendButton = (TextView) findViewById(R.id.btn_send);
		inputEdit = (KeyboardListenEditText) findViewById(R.id.et_sendmessage);
		voiceButton = (ImageButton) findViewById(R.id.btn_set_mode_voice);
		keyboardButton = (ImageButton) findViewById(R.id.btn_set_mode_keyboard);
		holdToTalkText = (TextView) findViewById(R.id.btn_hold_to_talk);
		emojiButton = (ImageButton) findViewById(R.id.btn_emoji);
		moreButton = (ImageButton) findViewById(R.id.btn_more);
		cameraButton = (Button) findViewById(R.id.btn_camera);
		pictureButton = (Button) findViewById(R.id.btn_picture);
		morePanel = (LinearLayout) findViewById(R.id.ll_more_panel);
		emojiPager = (ViewPager) findViewById(R.id.emoji_pager);

		recordPanel = findViewById(R.id.record_panel);
		recordText = (TextView) findViewById(R.id.cancel_voice_text);
		recordImage = (ImageView) findViewById(R.id.recording_voice_bg);

		backButton.setOnClickListener(this);

		sendButton.setOnClickListener(this);
		inputEdit.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		holdToTalkText.setOnTouchListener(new VoiceRecordTouchListener(this));
		emojiButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		pictureButton.setOnClickListener(this);

		inputEdit.addTextChangedListener(new InputTextWatcher(this));
	}

	/**
	 * Each filter gets priority 5; ordered broadcasts reach receivers with higher priority first.
	 * setAppInited is called only after all three receivers are registered.
	 */
	private void registerReceivers() {
		newMessageReceiver = new NewMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		intentFilter.setPriority(5);
		registerReceiver(newMessageReceiver, intentFilter);

		IntentFilter ackIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
		ackIntentFilter.setPriority(5);
		registerReceiver(ackReceiver, ackIntentFilter);

		IntentFilter deliveryAckMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
				.getDeliveryAckMessageBroadcastAction());
		deliveryAckMessageIntentFilter.setPriority(5);
		registerReceiver(deliveryAckReceiver, deliveryAckMessageIntentFilter);

		EMChat.getInstance().setAppInited();

	}

	/**
	 * The dialog is kept in confirmDialog so that onDestroy can dismiss it if the screen closes
	 * while it is open.
	 */
	private void showClearHistoryDialog() {

		confirmDialog = new ConfirmDialog(this, R.style.CustomDialog, R.layout.dialog_common);
		confirmDialog.setMessage("是否清空所有聊天记录");
		confirmDialog.setCancelText("取消");
		confirmDialog.setConfirmText("确定");
		confirmDialog.setLayout(0, 0, 250, Gravity.CENTER);

		confirmDialog.setCancelListener(new PopupCancelListener(this));
		confirmDialog.setConfirmListener(new PopupClearListener(this));

		confirmDialog.show();
	}

	/**
	 * Marks the conversation's messages as read when the screen opens.
	 */
	private void resetUnreadCount() {
		EMConversation conversation = EMChatManager.getInstance().getConversation(conversationId);
		conversation.resetUnreadMsgCount();
	}

	@SuppressLint("NewApi")
	private void pickImage() {
		Intent pictureIntent = null;
		if (Build.VERSION.SDK_INT < 19) {
			pictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
			pictureIntent.setType("image/*");
		} else {
			pictureIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(pictureIntent, REQUEST_CODE_PICK_IMAGE);
	}

	/**
	 * Rebuilds all five grids and a new pager adapter each time the emoji panel is opened. Only
	 * page 0 gets its item adapter here; the other pages stay empty until setupEmojiPage is called
	 * for them.
	 */
	private void initEmojiPanel() {
		emojiResIds[0] = EmojiResources.page1Icons;
		emojiResIds[1] = EmojiResources.page2Icons;
		emojiResIds[2] = EmojiResources.page3Icons;
		emojiResIds[3] = EmojiResources.page4Icons;
		emojiResIds[4] = EmojiResources.page5Icons;

		emojiNames[0] = EmojiResources.page1Names;
		emojiNames[1] = EmojiResources.page2Names;
		emojiNames[2] = EmojiResources.page3Names;
		emojiNames[3] = EmojiResources.page4Names;
		emojiNames[4] = EmojiResources.page5Names;

		LayoutInflater inflater = LayoutInflater.from(this);
		emojiViews = new ArrayList<GridView>();
		emojiGrids[0] = (GridView) inflater.inflate(R.layout.emoji_grid, null);
		emojiGrids[1] = (GridView) inflater.inflate(R.layout.emoji_grid, null);
		emojiGrids[2] = (GridView) inflater.inflate(R.layout.emoji_grid, null);
		emojiGrids[3] = (GridView) inflater.inflate(R.layout.emoji_grid, null);
		emojiGrids[4] = (GridView) inflater.inflate(R.layout.emoji_grid, null);
		for (int i = 0; i < emojiGrids.length; i++) {
			emojiViews.add(emojiGrids[i]);
		}
		// 初始化第一页
		setupEmojiPage(0);
		// 设置adapter
		EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(this);
		emojiPager.setAdapter(emojiPagerAdapter);
		// ViewPager滑动事件
		emojiPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
	}

	/**
	 * Uses the id of the adapter's first message, the oldest one loaded, as the start point and
	 * asks for up to pageSize earlier messages. It returns null when hasMore is false or when any
	 * step throws, because the catch leaves messages null.
	 */
	final List<EMMessage> loadHistoryMessages() {
		if (!hasMore) {
			return null;
		}
		List<EMMessage> messages = null;
		try {
			EMConversation conversation = EMChatManager.getInstance().getConversation(conversationId);
			String startMsgId = chatAdapter.getMessage(0).getMsgId();
			if (chatType.equals("chat"))
				messages = conversation.loadMoreMsgFromDB(startMsgId, pageSize);
			else
				messages = conversation.loadMoreGroupMsgFromDB(startMsgId, pageSize);
		} catch (Exception e1) {
		}
		return messages;
	}

	/**
	 * Names the file as user id plus the current millis plus ".jpg"; for example, user "u1" at
	 * millis 12345 gives "u112345.jpg". mkdirs makes sure the folder exists before the camera app
	 * writes to EXTRA_OUTPUT. The path is kept in cameraFile so onActivityResult can find it.
	 */
	public void takePhoto() {
		if (ChatMessageUtil.isSdCardMounted()) {
			cameraFile = new File(PathUtil.getInstance().getImagePath(), new UserSession(this).getUserId()
					+ System.currentTimeMillis() + ".jpg");
			cameraFile.getParentFile().mkdirs();
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(cameraFile)), REQUEST_CODE_TAKE_PICK_IMAGE);
		} else {
			ToastUtil.show(this, "没有SD卡");
		}
	}

	/**
	 * Makes one map per icon under the key "image", which SimpleAdapter binds to R.id.image in
	 * row_expression. position must be 0 to 4, and the click listener receives the same page
	 * index.
	 */
	void setupEmojiPage(int position) {
		// 为该页的每个表情生成一项
		List<Map<String, Integer>> listItems = new ArrayList<Map<String, Integer>>();
		for (int i = 0; i < emojiResIds[position].length; i++) {
			Map<String, Integer> listItem = new HashMap<String, Integer>();
			listItem.put("image", emojiResIds[position][i]);
			listItems.add(listItem);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems, R.layout.row_expression, new String[] { "image" }, new int[] { R.id.image });
		emojiGrids[position].setAdapter(simpleAdapter);
		emojiGrids[position].setOnItemClickListener(new EmojiItemClickListener(this, position));
	}

	public String getConversationId() {
		return conversationId;
	}

	/**
	 * Results other than RESULT_OK are ignored. A camera result is sent only if cameraFile was set
	 * and the file now exists.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_TAKE_PICK_IMAGE) {
				// 发送照片
				if (cameraFile != null && cameraFile.exists())
					sendImageMessage(cameraFile.getAbsolutePath());
			} else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						sendImageFromUri(selectedImage);
					}

				}

			} else if (requestCode == REQUEST_CODE_NEW_MESSAGE) {
				if (data != null) {
					Uri showData = data.getData();
				}

			}
		}
	}

	/**
	 * Tries to resolve the picked uri to a path through the "_data" column. If the query returns
	 * no cursor, the uri's own path is treated as a file. Either failure shows a centred toast and
	 * returns without sending. The cursor is closed before any send.
	 */
	private void sendImageFromUri(Uri pickedImage) {
		Cursor cursor = getContentResolver().query(pickedImage, null, null, null, null);
		if (cursor != null) {
			String picturePath = null;
			int dataColumn = cursor.getColumnIndex("_data");
			if (cursor.moveToFirst() && dataColumn != -1) {
				picturePath = cursor.getString(dataColumn);
			}
			cursor.close();

			// Both a missing value and the literal text "null" count as "no path".
			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			sendImageMessage(picturePath);
		} else {
			File file = new File(pickedImage.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			sendImageMessage(file.getAbsolutePath());
		}

	}

	/**
	 * Returns without sending if the recording file is missing. voiceTimeLength is parsed as a
	 * whole number, so "5" gives 5; a non-numeric value throws, the catch prints it, and no
	 * message is added.
	 */
	final void sendVoiceMessage(String voiceFilePath, String voiceFileName, String voiceTimeLength, boolean isResend) {

		File voiceFile = new File(voiceFilePath);

		if (!voiceFile.exists()) {
			return;
		}

		try {

			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
			if (chatType.equals("groupChat")) {
				message.setChatType(ChatType.GroupChat);
			}

			message.setReceipt(conversationId);

			int len = Integer.parseInt(voiceTimeLength);
			VoiceMessageBody body = new VoiceMessageBody(new File(voiceFilePath), len);
			message.addBody(body);

			attachProfileAttributes(message);

			EMConversation conversation = EMChatManager.getInstance().getConversation(conversationId);
			conversation.addMessage(message);
			chatAdapter.refresh();
			messageList.getRefreshableView().setSelection(messageList.getRefreshableView().getCount() - 1);
			// RESULT_OK tells the launching screen that at least one message was sent.
			setResult(RESULT_OK);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only non-empty content is sent. onClick trims the text first, so a whitespace-only entry
	 * never reaches this method. The input box is cleared only after the message is added.
	 */
	private void sendTextMessage(String content) {
		if (content.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			TextMessageBody txtBody = new TextMessageBody(content);
			message.addBody(txtBody);
			attachProfileAttributes(message);

			message.setReceipt(conversationId);

			EMConversation conversation = EMChatManager.getInstance().getConversation(conversationId);

			conversation.addMessage(message);
			chatAdapter.refresh();
			messageList.getRefreshableView().setSelection(messageList.getRefreshableView().getCount() - 1);
			inputEdit.setText("");
		}
	}

	/**
	 * Always adds the user's own head image and nickname from UserSession. The peer's nickname and
	 * head image are added only once userDetail has loaded.
	 */
	private void attachProfileAttributes(EMMessage message) {
		UserSession us = new UserSession(this);
		message.setAttribute("myheadimage", us.getHeadImgPath());
		message.setAttribute("mynickname", us.getUserDetail().nickName);
		if (userDetail != null) {
			message.setAttribute("fromnickname", userDetail.nickName);
			message.setAttribute("fromheadimage", userDetail.headImg);
		}
	}

	/**
	 * Builds the image body from the file path, tags it and adds it to the conversation, then
	 * refreshes the list and scrolls to the end.
	 */
	private void sendImageMessage(String imagePath) {
		String to = conversationId;
		EMMessage message = EMMessage.createSendMessage(Type.IMAGE);
		if (chatType.equals("groupChat")) {
			message.setChatType(ChatType.GroupChat);
		}
		message.setReceipt(to);
		ImageMessageBody body = new ImageMessageBody(new File(imagePath));
		message.addBody(body);
		attachProfileAttributes(message);

		EMConversation conversation = EMChatManager.getInstance().getConversation(conversationId);
		conversation.addMessage(message);

		messageList.setAdapter(chatAdapter);
		chatAdapter.refresh();
		messageList.getRefreshableView().setSelection(messageList.getRefreshableView().getCount() - 1);
		setResult(RESULT_OK);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.clear_btn:
			showClearHistoryDialog();
			break;
		case R.id.btn_camera:
			takePhoto();
			break;
		case R.id.btn_picture:
			pickImage();
			break;
		case R.id.btn_send:
			// Trimming turns " hi " into "hi" and "   " into "", and the empty string is not sent.
			String s = inputEdit.getText().toString().trim();
			if (s != null && !"".equals(s)) {
				sendTextMessage(s);
			}
			break;
		// Tapping the text box closes the emoji and extra panels so that only the keyboard shares
		// the screen, and keeps the window resizing around it.
		case R.id.et_sendmessage:
			emojiPager.setVisibility(View.GONE);
			emojiShown = false;
			morePanel.setVisibility(View.GONE);
			panelShown = false;
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
					| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			messageList.getRefreshableView().setSelection(messageList.getRefreshableView().getBottom());
			break;
		// Voice mode hides the keyboard, the text box and both panels, and shows the keyboard
		// toggle and the hold-to-talk area in their place.
		case R.id.btn_set_mode_voice:
			InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

			voiceButton.setVisibility(View.GONE);
			inputEdit.setVisibility(View.GONE);
			emojiPager.setVisibility(View.GONE);
			emojiShown = false;
			morePanel.setVisibility(View.GONE);
			panelShown = false;
			keyboardButton.setVisibility(View.VISIBLE);
			holdToTalkText.setVisibility(View.VISIBLE);
			break;
		// Keyboard mode reverses voice mode and moves focus back to the text box.
		case R.id.btn_set_mode_keyboard:
			keyboardButton.setVisibility(View.GONE);
			holdToTalkText.setVisibility(View.GONE);
			emojiPager.setVisibility(View.GONE);
			emojiShown = false;
			morePanel.setVisibility(View.GONE);
			panelShown = false;
			voiceButton.setVisibility(View.VISIBLE);
			inputEdit.setVisibility(View.VISIBLE);
			inputEdit.setFocusableInTouchMode(true);
			inputEdit.requestFocus();
			inputEdit.setFocusable(true);

			break;
		// Always closes the extra panel and the keyboard first, then toggles the emoji pager.
		// Every open rebuilds it through initEmojiPanel.
		case R.id.btn_emoji:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			morePanel.setVisibility(View.GONE);
			panelShown = false;
			if (emojiShown) {
				emojiPager.setVisibility(View.GONE);
				emojiShown = false;
			} else {
				initEmojiPanel();
				emojiPager.setVisibility(View.VISIBLE);
				emojiShown = true;
			}

			break;
		// Always closes the keyboard and the emoji pager first, then toggles the extra panel.
		case R.id.btn_more:
			InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm3.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

			emojiPager.setVisibility(View.GONE);
			emojiShown = false;
			if (!panelShown) {
				morePanel.setVisibility(View.VISIBLE);
				panelShown = true;
			} else {
				morePanel.setVisibility(View.GONE);
				panelShown = false;
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Each receiver is checked for null before it is unregistered.
	 */
	private void unregisterReceivers() {
		if (newMessageReceiver != null) {
			unregisterReceiver(newMessageReceiver);
		}

		if (ackReceiver != null) {
			unregisterReceiver(ackReceiver);
		}

		if (deliveryAckReceiver != null) {
			unregisterReceiver(deliveryAckReceiver);
		}

	}

	/**
	 * Sends the peer's id as userId and the session user's id as myUserId to the user-detail
	 * endpoint. The task runs on ApiTask.THREAD_POOL_EXECUTOR rather than the default executor.
	 */
	private void loadUserDetail() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", conversationId));
		params.add(new BasicNameValuePair("myUserId", new UserSession(getApplicationContext()).getUserId()));

		ChatUserInfoTask cuit = new ChatUserInfoTask(this, this, "/userdetail/finduserdetailbyid", params);
		cuit.executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Clears instance, unregisters the three receivers registered in onCreate, and dismisses any
	 * open dialog so its window does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		instance = null;

		unregisterReceivers();

		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}

	}

	/**
	 * Sets instance each time the screen returns to the foreground; onDestroy clears it again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		instance = this;
	}
}
