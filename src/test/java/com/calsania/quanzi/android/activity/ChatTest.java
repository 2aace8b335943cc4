/*
 * Robolectric tests of one-to-one chat between seeded accounts, run against the Backend and the
 * chat manager. Each test signs an account in, opens screens through Robolectric and acts on their
 * views, using waitFor to let background sends and loads finish before asserting. chat, rowText,
 * send, peerSends and sent are the shared steps: they open a chat, read a row of a pull-to-refresh
 * list, send from the input, deliver a message as another account, and wait for a total of sent
 * messages.
 */
package com.calsania.quanzi.android.activity;

import static com.calsania.quanzi.android.TestSupport.signIn;
import static com.calsania.quanzi.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.util.EmojiResources;
import com.calsania.quanzi.android.util.UserSession;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	final Application app = RuntimeEnvironment.getApplication();

	static ChatActivity chat(String peer) {
		// Builds ChatActivity with the peer's id as EXTRA_FROM and runs it to the resumed state.
		return Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra(ChatActivity.EXTRA_FROM, peer)).setup().get();
	}

	/** The text of the row at a data position of a pull-to-refresh list (row 0 is its header). */
	static TextView rowText(Activity a, int listId, int position, int viewId) {
		ListView list = (ListView) ((View) a.findViewById(listId)).findViewById(android.R.id.list);
		// Data position p is list row p + 1 because of the header. Waiting first and then
		// selecting makes the row exist and get laid out.
		waitFor(() -> list.getCount() > position + 1);
		list.setSelection(position + 1);
		waitFor(() -> list.getFirstVisiblePosition() <= position + 1 && list.getLastVisiblePosition() >= position + 1);
		// Children are counted from the first visible row: data position 2, with row 1 first
		// visible, is child 2.
		return (TextView) list.getChildAt(position + 1 - list.getFirstVisiblePosition()).findViewById(viewId);
	}

	static void send(ChatActivity chat, String text) {
		int n = chat.chatAdapter.getCount();
		// append keeps whatever the input already holds, such as an inserted emoji.
		chat.inputEdit.append(text);
		chat.sendButton.performClick();
		// The new message lands at index n, the old count, and the wait needs both the extra row
		// and that row's status at SUCCESS.
		waitFor(() -> chat.chatAdapter.getCount() == n + 1 && chat.chatAdapter.getMessage(n).status == EMMessage.Status.SUCCESS);
	}

	@Test
	public void twoAccountsChatFromAProfileAndAConversationRow() {
		signIn(app, "1");
		OtherHomePageActivity home = Robolectric.buildActivity(OtherHomePageActivity.class, new Intent(app, OtherHomePageActivity.class).putExtra("userId", "2")).setup().get();
		// The profile loads in the background, so the test waits until the peer's nickname is
		// shown before tapping the chat button.
		waitFor(() -> "阿美".equals(((TextView) home.findViewById(R.id.otherHomePage_nickName)).getText().toString()));
		home.findViewById(R.id.otherHomePage_chat).performClick();
		ChatActivity chat = (ChatActivity) TestSupport.next(home);
		waitFor(() -> "阿美".equals(chat.titleText.getText().toString()));
		// An emoji is inserted as its name with its picture over it.
		chat.findViewById(R.id.btn_emoji).performClick();
		chat.emojiViews.get(0).performItemClick(null, 0, 0);
		// The range 0 to 99 covers the whole short input.
		assertEquals(1, ((Spanned) chat.inputEdit.getText()).getSpans(0, 99, ImageSpan.class).length);
		send(chat, "你好");
		// The emoji's name comes before the text, so the sent body is plain text with the name in
		// place of the picture.
		assertEquals(EmojiResources.page1Names[0] + "你好", ((TextMessageBody) chat.chatAdapter.getMessage(0).getBody()).getMessage());
		assertEquals("", chat.inputEdit.getText().toString());

		// The other account signs in: the conversation lists the message, unread, under the sender's name.
		signIn(app, "2");
		PersonDataIndexActivity index = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		index.findViewById(R.id.index_message_tab).performClick();
		// Row 0 names the sender by nickname with an unread count of 1, and the tab's total
		// matches.
		assertEquals("小林", rowText(index, R.id.conversation_list, 0, R.id.tv_nickname).getText().toString());
		assertEquals("1", rowText(index, R.id.conversation_list, 0, R.id.tv_unreadCount).getText().toString());
		assertEquals("1", ((TextView) index.findViewById(R.id.unread_count_text)).getText().toString());
		ListView list = (ListView) index.findViewById(R.id.conversation_list).findViewById(android.R.id.list);
		// List position 1 is the first conversation, after the header.
		list.performItemClick(list.getChildAt(1), 1, 1);
		ChatActivity reply = (ChatActivity) TestSupport.next(index);
		assertEquals("1", reply.conversationId);
		assertTrue(rowText(reply, R.id.message_list, 0, R.id.tv_chatcontent).getText().toString().endsWith("你好"));
		// Opening the chat marks its message as read, so the total unread count drops to 0.
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
		send(reply, "收到");

		signIn(app, "1");
		ChatActivity back = chat("2");
		// Back as account 1, data position 1 is the reply, after the first message sent.
		assertEquals("收到", rowText(back, R.id.message_list, 1, R.id.tv_chatcontent).getText().toString());
		// A sent row is mirrored: the avatar stands right of the text, on a received row left of it.
		for (int row = 0; row < 2; row++) {
			TextView text = rowText(back, R.id.message_list, row, R.id.tv_chatcontent);
			View head = ((View) text.getParent()).findViewById(R.id.iv_userhead);
			// Row 0 is the message account 1 sent, so only in that row is the avatar to the right
			// of the text.
			assertEquals(row == 0, head.getLeft() > text.getLeft());
		}
	}

	/** What the other account's device does: it sends a text to the signed-in account. */
	static void peerSends(String from, String to, String text) {
		// The message names both accounts itself, and mynickname carries the sender's nickname
		// from the Backend's users row.
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.setFrom(from);
		m.setReceipt(to);
		m.addBody(new TextMessageBody(text));
		m.setAttribute("mynickname", (String) TestSupport.backend().find("users", "id", from).get("nickName"));
		EMChatManager.getInstance().sendMessage(m, null);
		// The wait ends when the chat manager marks the message as delivered.
		waitFor(() -> m.isDelivered);
	}

	static void sent(ChatActivity chat, int n) {
		// n is a total: sent(chat, 2) waits for two rows, with the second one at SUCCESS.
		waitFor(() -> chat.chatAdapter.getCount() == n && chat.chatAdapter.getMessage(n - 1).status == EMMessage.Status.SUCCESS);
	}

	@Test
	public void picturesFromGalleryAndCameraAndVoiceAreSent() throws Exception {
		signIn(app, "1");
		// External storage is reported as mounted for the picture and voice steps.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ChatActivity chat = chat("3");
		ShadowActivity shadow = shadowOf(chat);
		File png = new File(app.getCacheDir(), "pic.png");
		// A small file in the cache directory is what the gallery returns.
		Files.write(png.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		chat.findViewById(R.id.btn_more).performClick();
		chat.findViewById(R.id.btn_picture).performClick();
		Intent pick = shadow.getNextStartedActivity();
		// The gallery request is answered with the file's Uri as the result data.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		sent(chat, 1);
		chat.findViewById(R.id.btn_camera).performClick();
		Intent camera = shadow.getNextStartedActivity();
		// The camera writes to the EXTRA_OUTPUT Uri that the chat passed, so the file is copied
		// there and the result carries no data.
		Files.copy(png.toPath(), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
		shadow.receiveResult(camera, Activity.RESULT_OK, null);
		sent(chat, 2);
		assertEquals(View.VISIBLE, ((View) rowText(chat, R.id.message_list, 0, R.id.tv_chatcontent).getParent()).findViewById(R.id.iv_sendPicture).getVisibility());
		assertEquals(EMMessage.Type.IMAGE, chat.chatAdapter.getMessage(1).getType());

		chat.findViewById(R.id.btn_set_mode_voice).performClick();
		View talk = chat.findViewById(R.id.btn_hold_to_talk);
		// Held for two seconds: sent; released at once: too short; slid up before release: discarded.
		for (int[] hold : new int[][] { { 2000, 10 }, { 0, 10 }, { 2000, -80 } }) {
			talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			TestSupport.idleFor(hold[0]);
			talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, hold[1], 0));
		}
		// Only the first hold adds a row, so a count of three means the short and discarded holds
		// sent nothing; the voice message kept is 2 seconds long.
		sent(chat, 3);
		assertEquals(2, ((VoiceMessageBody) chat.chatAdapter.getMessage(2).getBody()).getLength());
		assertEquals(app.getString(R.string.The_recording_time_is_too_short), ShadowToast.getTextOfLatestToast());
		TestSupport.idleFor(500);
		// After the looper runs 500 ms more, the stored conversation also holds exactly three
		// messages.
		assertEquals(3, EMChatManager.getInstance().getConversation("3").getAllMessages().size());

		// A picture whose file is gone by the time it goes out fails, shows its mark, and is sent again by a tap on it.
		chat.findViewById(R.id.btn_set_mode_keyboard).performClick();
		chat.findViewById(R.id.btn_picture).performClick();
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		File moved = new File(app.getCacheDir(), "moved.png");
		// Renaming the file away makes the send fail; renaming it back before the tap lets the
		// retry succeed.
		png.renameTo(moved);
		waitFor(() -> chat.chatAdapter.getMessage(3).status == EMMessage.Status.FAIL);
		View mark = ((View) rowText(chat, R.id.message_list, 3, R.id.tv_chatcontent).getParent()).findViewById(R.id.msg_status);
		waitFor(() -> mark.getVisibility() == View.VISIBLE);
		moved.renameTo(png);
		mark.performClick();
		// The count stays at 4: the retry resends the same message rather than adding a row.
		sent(chat, 4);

		// The conversation row names the peer even when the first message went before the profile came.
		waitFor(() -> "老王".equals(chat.titleText.getText().toString()));
		PersonDataIndexActivity index = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		index.findViewById(R.id.index_message_tab).performClick();
		assertEquals("老王", rowText(index, R.id.conversation_list, 0, R.id.tv_nickname).getText().toString());

		// The peer plays the voice: its unread mark goes and the sender learns it was read.
		EMMessage voice = chat.chatAdapter.getMessage(2);
		// ShadowMediaPlayer needs media info registered for the voice file's local path, here 2000
		// ms long, before it can prepare the file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((VoiceMessageBody) voice.getBody()).getLocalUrl()), new ShadowMediaPlayer.MediaInfo(2000, 0));
		signIn(app, "3");
		ChatActivity peer = chat("1");
		// The length view leads to the voice row, whose unread dot stays visible until the voice
		// is played.
		View unread = ((View) rowText(peer, R.id.message_list, 2, R.id.tv_length).getParent()).findViewById(R.id.iv_unread_voice);
		assertEquals(View.VISIBLE, unread.getVisibility());
		((View) unread.getParent()).findViewById(R.id.iv_voice).performClick();
		assertTrue(peer.chatAdapter.getMessage(2).isListened());
		assertEquals(View.INVISIBLE, unread.getVisibility());
		// voice is account 1's own message object, and its ack flag shows that the read receipt
		// reached the sender.
		assertTrue(voice.isAcked);
	}

	@Test
	public void olderHistoryLoadsOnPullAndClearEmptiesTheChatAndAnUnknownPeerClosesIt() {
		signIn(app, "1");
		signIn(app, "3");
		// Twenty-five messages go from account 2 to account 1, numbered 0 to 24 in the order sent.
		for (int i = 0; i < 25; i++)
			peerSends("2", "1", "第" + i + "条");
		signIn(app, "1");
		ChatActivity chat = chat("2");
		// At first the chat shows only the latest 20.
		assertEquals(20, chat.chatAdapter.getCount());
		chat.messageList.setRefreshing();
		// A refresh loads the 5 older messages and puts the first one sent at index 0.
		waitFor(() -> chat.chatAdapter.getCount() == 25 && !chat.messageList.isRefreshing());
		assertEquals("第0条", ((TextMessageBody) chat.chatAdapter.getMessage(0).getBody()).getMessage());
		chat.messageList.setRefreshing();
		// A second pull, with no older history left, ends the refresh and keeps 25.
		waitFor(() -> !chat.messageList.isRefreshing());
		assertEquals(25, chat.chatAdapter.getCount());

		chat.findViewById(R.id.clear_btn).performClick();
		// The clear asks for confirmation; the ok button empties both the list and the stored
		// conversation.
		chat.confirmDialog.findViewById(R.id.bt_ok_confirm).performClick();
		assertEquals(0, chat.chatAdapter.getCount());
		assertEquals(0, EMChatManager.getInstance().getConversation("2").getAllMessages().size());

		ChatActivity unknown = chat("no-such-user");
		// A peer the Backend doesn't know makes the chat finish.
		waitFor(unknown::isFinishing);
	}

	@Test
	public void messagesReachTheOpenChatTheMainScreenOrANotificationWhoseTapOpensTheChat() {
		signIn(app, "1");
		ActivityController<PersonDataIndexActivity> index = Robolectric.buildActivity(PersonDataIndexActivity.class).setup();
		index.get().findViewById(R.id.index_message_tab).performClick();
		// Pausing the main screen leaves the chat with account 2 as the resumed activity.
		index.pause();
		ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra(ChatActivity.EXTRA_FROM, "2")).setup();
		peerSends("2", "1", "在吗");
		assertEquals("在吗", rowText(open.get(), R.id.message_list, 0, R.id.tv_chatcontent).getText().toString());
		// The open chat reads its own peer's message, so nothing stays unread.
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
		// A message from another peer passes the open chat to the main screen's badge and list.
		peerSends("3", "1", "你好");
		assertEquals("1", ((TextView) index.get().findViewById(R.id.unread_count_text)).getText().toString());
		assertEquals(View.VISIBLE, index.get().findViewById(R.id.index_message_badge).getVisibility());
		assertEquals("老王", rowText(index.get(), R.id.conversation_list, 0, R.id.tv_nickname).getText().toString());
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		// No notification is posted while a chat is in the foreground.
		assertEquals(0, shadowOf(nm).size());

		// With the app in the background a notification is posted, and its tap opens the chat.
		open.pause().stop();
		peerSends("3", "1", "晚上见");
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// The ticker is the sender's nickname, a colon and then the text.
		assertEquals("老王: 晚上见", n.tickerText.toString());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		// The pending intent's saved Intent, run as a new ChatActivity, opens the conversation
		// with account 3.
		assertEquals("3", Robolectric.buildActivity(ChatActivity.class, tap).setup().get().conversationId);
	}

	@Test
	public void longPressDeletesAConversationAndItsUnreadCount() {
		signIn(app, "1");
		peerSends("2", "1", "删掉我");
		PersonDataIndexActivity index = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		index.findViewById(R.id.index_message_tab).performClick();
		ListView list = (ListView) index.findViewById(R.id.conversation_list).findViewById(android.R.id.list);
		rowText(index, R.id.conversation_list, 0, R.id.tv_nickname);
		// The listener is called directly with list row 1, the first conversation after the
		// header.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
		// The first popup item deletes the conversation; the adapter count minus the header leaves
		// 0 rows.
		assertEquals(0, list.getAdapter().getCount() - 1);
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
		// With nothing unread, the main screen hides its count.
		assertEquals(View.GONE, index.findViewById(R.id.unread_count_text).getVisibility());
	}

	@Test
	public void aDisconnectForAnotherDeviceOrARemovedUserShowsItsDialogWhichLogsOut() {
		signIn(app, "1");
		PersonDataIndexActivity index = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		// What the chat service reports: the account signed in elsewhere (-1014), or was removed (-1023).
		new ConnectionStatusListener(index).onDisconnected(-1023);
		// idleFor lets the listener's posted work run before the latest dialog is read.
		TestSupport.idleFor(100);
		assertEquals("此用户已被移除", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		new ConnectionStatusListener(index).onDisconnected(-1014);
		TestSupport.idleFor(100);
		AlertDialog conflict = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("同一帐号已在其他设备登录", shadowOf(conflict).getMessage().toString());
		// Only the conflict dialog's positive button is tapped. It opens the visitor screen,
		// finishes the main screen and clears the stored user id.
		conflict.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleFor(100);
		assertEquals(VisitorIndexActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		assertTrue(index.isFinishing());
		assertEquals(null, new UserSession(app).getUserId());
	}
}
