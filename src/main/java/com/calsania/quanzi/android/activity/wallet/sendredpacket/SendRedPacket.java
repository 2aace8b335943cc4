/*
 * First step of sending red packets: it lists the current user's friends from the server, lets the
 * user tick any number of them, and keeps the count on the send button. Tapping send passes the
 * ticked ids on to PackRedPacket inside this activity's own intent. The activity resets the shared
 * ActivityStack and pushes itself when created, and pops it when destroyed.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//选择接收红包的朋友
public class SendRedPacket extends BaseActivity implements View.OnClickListener {
    PullToRefreshListView listView;
    Dialog loadingDialog;
    List<UserDetailVO> friends = new ArrayList<UserDetailVO>();
    /**
     * Must stay below friends: field initializers run in textual order, and the adapter's
     * constructor reads friends.size(), which would fail on a null list.
     */
    FriendCheckAdapter adapter = new FriendCheckAdapter(this);

    private final String requestPath = "/friend/myfocusfriendfromsendred";

    private TextView titleView;
    private TextView sendButton;
    private ImageView backButton;
    private String userId;
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
            new PullRefreshListener(this);

    final void loadFriends() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // userId is read from the session in onCreate before the first call here, so that order
        // must be kept.
        params.add(new BasicNameValuePair("userId", userId));
        new SentPacketListCallback(this, this, requestPath, params).execute();
    }

    final void updateSendButton() {
        if (adapter.getSelectedCount() == 0) {
            sendButton.setText("发红包");
        } else {
            // Three ticked friends give the label 发红包 (send red packets) with ×3 on a second line;
            // with none ticked, the plain label comes back.
            sendButton.setText("发红包\n×" + adapter.getSelectedCount());
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == backButton.getId()) {
            finish();
        } else if (id == sendButton.getId()) {
            // With nobody ticked, a toast says so (还没有选择人呢！) and nothing is launched.
            if (adapter.getSelectedCount() == 0) {
                ToastUtil.show(SendRedPacket.this, "还没有选择人呢！");
            } else {
                // Reuses the incoming intent instead of a new one, so any extras this screen was
                // started with travel on to PackRedPacket along with the reviceId list.
                Intent intent = this.getIntent();
                intent.setClass(SendRedPacket.this, PackRedPacket.class);
                intent.putStringArrayListExtra("reviceId", adapter.getSelectedIds());
                this.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoader.init(this);
        // Clearing before pushing leaves this activity as the stack's only entry;
        // SendRedPacketCallback calls finishAll on that stack after a successful send.
        ActivityStack.getInstance().clear();
        ActivityStack.getInstance().push(this);
        UserSession session = new UserSession(this);
        userId = session.getUserId();
        setContentView(R.layout.activity_send_red_packet);
        backButton = (ImageView) findViewById(R.id.back_img_btn);
        sendButton = (TextView) findViewById(R.id.main_option);
        titleView = (TextView) findViewById(R.id.title_text);
        listView = (PullToRefreshListView) findViewById(R.id.red_packet_friend_list);
        listView.setAdapter(adapter);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(refreshListener);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        loadingDialog = LoadingDialogFactory.createDialog(this);
        sendButton.setText("发红包");
        titleView.setText("选择圈友");
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
        loadFriends();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().pop();
    }

}
