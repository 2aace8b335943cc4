/*
 * Lists the red packets the signed-in user has received, paged from listUrl by a firstRecord
 * offset: loadFirstPage starts at 0 and loadNextPage continues from the number already held in
 * redPackets. Four sibling views (loading, list, empty, error) are switched by the show methods,
 * each of which leaves exactly one visible. The loading callbacks each receive this fragment.
 * onCreateView must set userId before the first load. The retry button, any non-send click and an
 * OK result for request 1 all reload the first page.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.wallet.sendredpacket.SendRedPacket;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 领取红包
 */
public class ReciveRedPacketFragment extends BaseFragment implements
		View.OnClickListener {
	PullToRefreshListView redPacketList;
	private View errorView, loadingView, emptyView;
	private TextView emptyHintText, sendRedPacketButton;
	private String userId;

	/**
	 * -1 is the value of Activity.RESULT_OK; only a result for request 1 with this code reloads
	 * the list.
	 */
	private final int requestCode = 1;
	private final int resultOkCode = -1;
	private final String listUrl = "/redpacketquery/findredpacketdetailbyuserid";

	/**
	 * Its size is the offset for the next page, so it must hold exactly the packets loaded so far.
	 */
	List<RedPacketDetailVO> redPackets = new ArrayList<RedPacketDetailVO>();

	/**
	 * Built during field initialization with this fragment, before onCreateView attaches it to the
	 * list.
	 */
	ReceivedPacketAdapter redPacketAdapter = new ReceivedPacketAdapter(this);

	/**
	 * 加载第一页
	 * 
	 * @param showsLoadingView
	 */
	final void loadFirstPage(boolean showsLoadingView) {
		// Passing false reloads without hiding the current list; onActivityResult uses this.
		if (showsLoadingView) {
			showLoading();
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// Offset 0 asks for the first page; showsLoadingView is passed on to the callback as well.
		params.add(new BasicNameValuePair("firstRecord", "0"));
		new ReceivedPacketsRefreshCallback(this, getActivity(), listUrl, params,
				showsLoadingView).execute();
	}

	/**
	 * 加载下一页
	 */
	final void loadNextPage() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// The offset equals the items already held: with 20 loaded, the request sends
		// firstRecord=20.
		params.add(new BasicNameValuePair("firstRecord", String
				.valueOf(redPackets.size())));
		new ReceivedPacketsMoreCallback(this, getActivity(), listUrl, params).execute();
	}

	/**
	 * 显示正在加载界面
	 */
	private void showLoading() {
		// Each show method hides the other three views before showing its own, so only one state
		// is ever visible.
		errorView.setVisibility(View.GONE);
		redPacketList.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示列表
	 */
	final void showList() {
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		redPacketList.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示空视图
	 */
	final void showEmpty() {
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		redPacketList.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示加载失败视图
	 */
	final void showError() {
		loadingView.setVisibility(View.GONE);
		redPacketList.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 列表为空时重新加载数据
	 */
	public void loadIfEmpty() {
		// Reloads with the loading view only when nothing is held; a non-empty list is left as it
		// is.
		if (redPackets.size() == 0)
			loadFirstPage(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (this.requestCode == requestCode && resultOkCode == resultCode) {
			// 加载第一页
			loadFirstPage(false);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Serves both the send button and the retry button; any view other than the send button
		// reloads the first page with the loading view.
		if (v == sendRedPacketButton)
			startActivity(new Intent(getActivity(), SendRedPacket.class));
		else
			loadFirstPage(true);
	}

	/**
	 * Initialized at construction, so setOnRefreshListener in onCreateView gets a ready listener.
	 */
	private OnRefreshListener2<ListView> refreshListener = new RecivePacketRefreshListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_receive_redpacket,
				container, false);
		// userId must be set before loadFirstPage at the end of this method, which puts it in the
		// request.
		userId = new UserSession(getActivity()).getUserId();
		redPacketList = (PullToRefreshListView) view
				.findViewById(R.id.red_packet_list);
		errorView = view.findViewById(R.id.error_layout);
		errorView.setVisibility(View.GONE);
		errorView.findViewById(R.id.retry).setOnClickListener(this);
		loadingView = view.findViewById(R.id.loading_layout);
		emptyView = view.findViewById(R.id.empty_layout);
		sendRedPacketButton = (TextView) view
				.findViewById(R.id.send_red_packet_button);
		sendRedPacketButton.setOnClickListener(this);
		emptyHintText = (TextView) view.findViewById(R.id.empty_hint_text);
		emptyHintText.setText("还没有收到过红包呢！\n要不先去给别人发一个吧");
		emptyHintText.setTextColor(Color.parseColor("#ff3300"));

		// BOTH enables pull-down and pull-up, and both are handled by refreshListener.
		redPacketList.setMode(Mode.BOTH);
		redPacketList.setOnRefreshListener(refreshListener);
		redPacketList.setAdapter(redPacketAdapter);
		redPacketList
				.setOnItemClickListener(new ReceivedPacketItemClickListener(this));
		loadFirstPage(true);

		return view;
	}
}
