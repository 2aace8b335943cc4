/*
 * Shows two lists of notices for the signed-in user: server reminder messages, loaded through
 * helper tasks and kept in messages, and Easemob chat conversations taken from EMChatManager and
 * kept in conversations. tabIndex, read in refreshData and onResume, decides which empty state and
 * auto-refresh apply. onCreateView must set userId and messageDao before initViews, which wires
 * both lists, starts the first message fetch and registers a broadcast receiver that onDestroy
 * unregisters. Long presses open a one-item delete menu. Taps mark a message read before opening
 * the screen that its type selects. The helper listeners and tasks each receive this fragment.
 */
package com.calsania.quanzi.android.fragment;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.activity.garreza.GarreZaCommentActivity;
import com.calsania.quanzi.android.activity.me.MyGarrezaInfoActivity;
import com.calsania.quanzi.android.activity.wallet.sendredpacket.RedPacketInfoActivity;
import com.calsania.quanzi.android.adapter.ConversationAdapter;
import com.calsania.quanzi.android.adapter.MessageListAdapter;
import com.calsania.quanzi.android.database.MessageDao;
import com.calsania.quanzi.android.entity.vo.MessageVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.quickaction.ActionItem;
import com.calsania.quanzi.android.view.quickaction.QuickAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人-消息提醒
 */
public class PersonMsgRemindFragment extends BaseFragment implements
		OnItemClickListener, OnItemLongClickListener,
		OnRefreshListener2<ListView> {

	/**
	 * unreadList holds server reminder messages and conversationList holds chat conversations;
	 * both carry a pull-to-refresh header row.
	 */
	PullToRefreshListView unreadList, conversationList;
	MessageListAdapter messageAdapter;
	ConversationAdapter conversationAdapter;
	MessageDao messageDao;
	String userId;
	View emptyView;
	TextView emptyText;
	private RadioGroup tabGroup;
	private RadioButton messageTabButton, conversationTabButton;
	private TextView unreadCountText,unreadBadge;
	private MsgRemindReceiver messageReceiver;
	/**
	 * deleteMessage and onItemClick index this list with the same position they pass to
	 * messageAdapter.getMessage, so its order must match the adapter's.
	 */
	public List<MessageVO> messages = new ArrayList<MessageVO>();
	List<EMConversation> conversations = new ArrayList<EMConversation>();
	/**
	 * Compared with 1 in refreshData and onResume: at 1 the message list's empty state and
	 * auto-refresh apply, and other values hide the empty view once conversations exist.
	 */
	public int tabIndex = 0;
	/**
	 * Last total of unread chat messages, read from EMChatManager in refreshData.
	 */
	public int unreadCount;

	// 初始化view
	private View initViews(View view) {
		unreadCountText = (TextView) view.findViewById(R.id.unread_count_text);
		unreadBadge = (TextView) view.findViewById(R.id.unread_badge_text);
		emptyView = view.findViewById(R.id.empty_layout);
		emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
		emptyText.setText("暂无会话！");
		messageTabButton = (RadioButton) view
				.findViewById(R.id.message_tab_button);
		conversationTabButton = (RadioButton) view
				.findViewById(R.id.conversation_tab_button);
		unreadList = (PullToRefreshListView) view
				.findViewById(R.id.message_list);
		conversationList = (PullToRefreshListView) view
				.findViewById(R.id.conversation_list);
		conversationList.setVisibility(View.VISIBLE);
		tabGroup = (RadioGroup) view.findViewById(R.id.tab_group);
		tabGroup.setOnCheckedChangeListener(new MsgRemindCheckedListener(this));

		// init conversation list
		conversations.addAll(loadConversations());
		conversationAdapter = new ConversationAdapter(getActivity(),
				conversations);
		conversationList.setMode(Mode.PULL_FROM_START);
		conversationList.setAdapter(conversationAdapter);
		conversationList
				.setOnItemClickListener(new ConversationItemClickListener(this));
		conversationList.getRefreshableView().setOnItemLongClickListener(
				new ConversationLongClickListener(this));
		conversationList.setOnRefreshListener(new MsgRefreshListener(this));

		// init message list
		fetchNewMessages();
		messageAdapter = new MessageListAdapter(getActivity(), messages);
		unreadList.setAdapter(messageAdapter);
		messageAdapter.notifyDataSetChanged();
		unreadList.setOnItemClickListener(this);
		unreadList.setMode(Mode.BOTH);
		unreadList.setOnRefreshListener(this);
		unreadList.getRefreshableView().setOnItemLongClickListener(this);
		// Registered here and removed in onDestroy.
		registerMessageReceiver();
		messageAdapter.notifyDataSetChanged();

		return view;
	}

	/**
	 * 删除消息
	 * 
	 * @param position
	 */
	void deleteMessage(int position) {
		// position is already an index into messages, because callers remove the header offset.
		// The row is marked read in the database and in memory before it is deleted, then removed
		// from messages so the adapter refresh drops it.
		MessageVO message = messageAdapter.getMessage(position);
		MessageDao messageDao = new MessageDao(getActivity());
		messageDao.markRead(message.id.intValue());
		messages.get(position).state = 1;

		messageDao.deleteMessage(message.id.intValue());
		ToastUtil.showToast(getActivity(), "删除成功!!");
		messages.remove(position);
		messageAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示消息菜单
	 * 
	 * @param view
	 * @param deletePosition
	 */
	private void showItemMenu(View view, int deletePosition) {
		// The menu holds a single "删除" item. DeleteMessageActionListener is given deletePosition,
		// and the dismiss listener is given the pressed row that onItemLongClick highlighted.
		QuickAction qa = new QuickAction(getActivity(), 0);

		ActionItem deleteItem = new ActionItem(0, "删除");
		qa.addActionItem(deleteItem);

		qa.setOnActionItemClickListener(new DeleteMessageActionListener(this,
				deletePosition));
		qa.setOnDismissListener(new ResetBackgroundOnDismissListener(this, view));
		qa.show(view);
		qa.setAnimStyle(3);
	}

	/**
	 * 将消息标为已读
	 * 
	 * @param messages
	 */
	void markAsRead(List<MessageVO> messages) {
		// Each id becomes its own "ids" pair, so ids 3 and 7 send ids=3 and ids=7 to
		// "/message/readmessage". RetryRequestCallback also receives the list itself. An empty
		// list still calls execute with no ids.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (MessageVO message : messages) {
			params.add(new BasicNameValuePair("ids", String
					.valueOf(message.id)));
		}
		new RetryRequestCallback(this, messages).execute("/message/readmessage",
				params);
	}

	/**
	 * 显示环信对话菜单
	 * 
	 * @param view
	 * @param deletePosition
	 */
	final void showConversationMenu(View view, final int deletePosition) {
		// Same one-item menu as showItemMenu, but for chat conversations, with a dismiss listener
		// given the pressed row.
		QuickAction qa = new QuickAction(getActivity(), 0);
		ActionItem deleteItem = new ActionItem(0, "删除");
		qa.addActionItem(deleteItem);

		qa.setOnActionItemClickListener(new DeleteConversationActionListener(this,
				deletePosition));
		qa.setOnDismissListener(new MsgPopupDismissListener(this, view));
		qa.show(view);
		qa.setAnimStyle(3);
	}

	private void sortConversations(List<EMConversation> list) {
		// Sorts in place with ConversationTimeComparator; loadConversations depends on this so the
		// adapter receives items already in order.
		Collections.sort(list, new ConversationTimeComparator(this));
	}

	// 加载新消息
	private void fetchNewMessages() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// userId is set in onCreateView, which must run before this method.
		params.add(new BasicNameValuePair("userId", userId));
		new MessageLoadTask(this, getActivity(), "/message/getnewmessage",
				params).execute();
	}

	// 注册消息接收广播
	private void registerMessageReceiver() {
		// Dropping an earlier receiver first keeps at most one instance registered by this
		// fragment, so broadcasts are not handled twice.
		if (messageReceiver != null)
			getActivity().unregisterReceiver(messageReceiver);
		messageReceiver = new MsgRemindReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Priority 1000 places this receiver early when the action is sent as an ordered
		// broadcast.
		filter.setPriority(1000);
		filter.addAction("com.garreza.p2p.MESSAGE_REMIND_ACTION");
		getActivity().registerReceiver(messageReceiver, filter);
	}

	/**
	 * 获得所有会话，并去除没有对话信息的会话
	 */
	private Collection<? extends EMConversation> loadConversations() {
		// The Easemob table is only read: conversations with no messages are skipped, and the rest
		// go into a new list that is sorted and returned.
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		List<EMConversation> conversationList = new ArrayList<EMConversation>();
		for (EMConversation info : conversations.values()) {
			if (info.getAllMessages().size() != 0)
				conversationList.add(info);
		}
		sortConversations(conversationList);
		return conversationList;
	}

	protected void updateEmptyState() {
		// Redraws the message list. It hides the empty view and updates the badge only when
		// messages has items; a null or empty list shows the empty view.
		messageAdapter.notifyDataSetChanged();
		if (messages != null && messages.size() > 0) {
			emptyView.setVisibility(View.GONE);
			refreshUnreadCount();
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	protected void reloadData() {
		refreshData();
	}

	public void refreshData() {
		// Cleared here and refilled from a second loadConversations call, keeping the same list
		// instance that was handed to the conversation adapter.
		conversations.clear();
		// With no non-empty conversation, the unread counter is hidden and the empty view is shown
		// whatever the tab.
		if (loadConversations().size() == 0) {
			unreadCountText.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			// 显示未读信息的总数
			unreadCount = EMChatManager.getInstance().getUnreadMsgsCount();
			// For example, 5 unread chat messages show "5", while 0 hides the counter.
			if (unreadCount == 0) {
				unreadCountText.setVisibility(View.GONE);
			} else {
				unreadCountText.setVisibility(View.VISIBLE);
				unreadCountText.setText(unreadCount + "");
			}
			if (tabIndex == 1)
				updateEmptyState();
			else
				emptyView.setVisibility(View.GONE);
		}
		conversations.addAll(loadConversations());
		// Guards against a call made before initViews has created the adapter.
		if (conversationAdapter != null)
			conversationAdapter.notifyDataSetChanged();
	}

	public void refreshUnreadCount() {
		// Counts unread rows for the session user and closes the shared DAO's database right
		// after; 3 unread shows "3" on the badge and 0 hides it.
		int unread = messageDao.countUnread(new UserSession(getActivity())
				.getUserId());
		messageDao.closeDb();

		if (unread > 0) {
			unreadBadge.setVisibility(View.VISIBLE);
			unreadBadge.setText(unread + "");
		} else {
			unreadBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_person_msgremind,
				container, false);
		// Both must be set before initViews, which uses userId for the first fetch; messageDao is
		// needed later by refreshUnreadCount.
		userId = new UserSession(getActivity()).getUserId();
		messageDao = new MessageDao(getActivity());
		return initViews(root);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration made in initViews.
		getActivity().unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	/*
	 * 未读信息列表的消息点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 移除通知
		NotificationManager nm = (NotificationManager) getActivity()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears every notification this app has posted, not only the one for the tapped message.
		nm.cancelAll();

		// Position 0 is the pull-to-refresh header, so a tap on the first message arrives as
		// position 1 and reads index 0.
		MessageVO message = messageAdapter.getMessage(position - 1);
		MessageDao messageDao = new MessageDao(getActivity());
		// The read state is saved in the database and in memory before navigation, so it is kept
		// even for types the switch does not handle.
		messageDao.markRead(message.id.intValue());
		messages.get(position - 1).state = 1;

		// Type 1 opens the comment screen with the message converted to a comment object. Type 2
		// opens the post page with flag "praise" and the sender id. Type 3 opens a circle page,
		// using otherId as the id and garreZaContent as the name. Type 4 opens the red packet page
		// with no extras. Any other type is only marked read.
		switch (message.type) {
		case 1:
			Intent intent = new Intent(getActivity(),
					GarreZaCommentActivity.class);
			intent.putExtra("cirComment", message.toCirCommentVO());
			intent.putExtra("garreZa_id", message.otherId);
			getActivity().startActivity(intent);
			break;
		case 2:
			Intent intent1 = new Intent();
			intent1.setClass(getActivity(), MyGarrezaInfoActivity.class);
			intent1.putExtra("garrezaId", message.otherId);
			intent1.putExtra("flag", "praise");
			intent1.putExtra("userId", message.from_id);

			getActivity().startActivity(intent1);
			break;
		case 3:

			String circle_id = message.otherId;
			String circle_name = message.garreZaContent;
			Intent intent2 = new Intent(getActivity(),
					CircleDataIndexActivity.class);
			intent2.putExtra("circleId", circle_id);
			intent2.putExtra("circleName", circle_name);
			intent2.putExtra("type_key", 1);
			getActivity().startActivity(intent2);
			break;
		case 4:
			// 跳到领取红包详情页面
			Intent intent3 = new Intent(getActivity(),
					RedPacketInfoActivity.class);
			getActivity().startActivity(intent3);
			break;

		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Highlights the pressed row, and the menu's dismiss listener receives this view.
		// Returning true consumes the long press, so onItemClick does not also fire.
		view.setBackgroundColor(Color.parseColor("#EAEAEA"));
		// 列表有下拉刷新头，位置需减一
		showItemMenu(view, position - 1);
		return true;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Mode.BOTH on unreadList sends pulls at the start and end of the list to these two
		// handlers. RefreshMessagesTask and LoadMoreMessagesTask each receive this fragment.
		new RefreshMessagesTask(this).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new LoadMoreMessagesTask(this).execute();
	}

	@Override
	public void onResume() {
		// On every return, updates the badge and the conversation list. When tabIndex is 1 and
		// messages already has items, setRefreshing puts the message list into its refreshing
		// state.
		super.onResume();
		// 更新未读消息总数和环信会话未读信息总数
		refreshUnreadCount();
		refreshData();
		if (tabIndex == 1 && messages.size() > 0)
			unreadList.setRefreshing();
	}

}
