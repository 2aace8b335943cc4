package com.calsania.quanzi.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.circle.HotCircleActivity;
import com.calsania.quanzi.android.activity.garreza.GarreZaPublishActivity;
import com.calsania.quanzi.android.adapter.IndexFragmentPagerAdapter;
import com.calsania.quanzi.android.database.MessageDao;
import com.calsania.quanzi.android.dialog.AlertDialogBuilder;
import com.calsania.quanzi.android.fragment.PersonCircleListFragment;
import com.calsania.quanzi.android.fragment.PersonContactFragment;
import com.calsania.quanzi.android.fragment.PersonMeFragment;
import com.calsania.quanzi.android.fragment.PersonMsgRemindFragment;
import com.calsania.quanzi.android.manager.BaseFragmentActivity;
import com.calsania.quanzi.android.service.ListenNetStateService;
import com.calsania.quanzi.android.service.ReceiverHolder;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.util.WirelessSettingsLauncher;
import com.calsania.quanzi.android.view.anim.AccordionTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Logged-in home screen. Four pager pages (circles, messages, contacts, me) are switched by tabs.
 * The publish tab opens another screen instead of a page.
 */
public class PersonDataIndexActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Static, so it outlives any one instance. Only the receiver's publishing and published
     * broadcasts set and clear it, and the publish tab reads it to block a second publish.
     */
    static boolean garreZaPublishing = false;
    private PersonDataIndexReceiver receiver;
    private ReceiverHolder chatService;
    AlertDialog.Builder conflictDialogBuilder;
    AlertDialog.Builder removedDialogBuilder;
    private boolean removedDialogShowing;
    private boolean conflictDialogShowing;
    public boolean conflictDialogVisible = false;
    private boolean removedDialogVisible = false;
    ImageView tabIconMsg;
    ImageView tabIconContact;
    ImageView tabIconMe;
    ImageView tabIconCircle;
    List<Fragment> fragments = new ArrayList<Fragment>();
    private RelativeLayout circleTab;
    private RelativeLayout msgTab;
    private RelativeLayout contactTab;
    private RelativeLayout meTab;
    private RelativeLayout publishTab;
    private PersonCircleListFragment circleListFragment;
    private PersonMsgRemindFragment msgRemindFragment;
    private PersonContactFragment contactFragment;
    private PersonMeFragment meFragment;
    private View menuView;
    private ImageView newMessageBadge;
    private BroadcastReceiver newMessageReceiver;
    private BroadcastReceiver ackReceiver;
    private BroadcastReceiver cmdReceiver;
    private final ConnectionStatusListener connectionListener = new ConnectionStatusListener(this);
    /**
     * Holds whatever setCurrentActivity last stored; finishCurrentActivity finishes it only when
     * it is non-null.
     */
    public static Activity currentActivity;
    private OnPageChangeListener pageChangeListener = new PersonDataIndexPageListener(this);
    private ViewPager viewPager;
    TextView titleText;
    ImageView hotCircleButton;
    
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void finishCurrentActivity() {
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }
    
    /**
     * Registers the three chat SDK receivers and the connection listener; setAppInited runs only
     * after all of them are in place.
     */
    private void registerMessageReceivers() {
        // 注册一个接收消息的BroadcastReceiver
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
                .getNewMessageBroadcastAction());
        // Ordered broadcasts reach receivers in priority order, so receivers with a priority above
        // 3 see these first.
        intentFilter.setPriority(3);
        registerReceiver(newMessageReceiver, intentFilter);
        
        // 注册一个ack回执消息的BroadcastReceiver
        IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(3);
        registerReceiver(ackReceiver, ackMessageIntentFilter);
        
        // 注册一个透传消息的BroadcastReceiver
        IntentFilter cmdMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getCmdMessageBroadcastAction());
        cmdMessageIntentFilter.setPriority(3);
        registerReceiver(cmdReceiver, cmdMessageIntentFilter);
        
        // 注册一个监听连接状态的listener
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        
        EMChat.getInstance().setAppInited();
    }

    /**
     * Unregistering a receiver that is not registered throws. With one try around all three calls,
     * a failure on the first skips the other two.
     */
    private void unregisterMessageReceivers() {
        try {
            unregisterReceiver(newMessageReceiver);
            unregisterReceiver(cmdReceiver);
            unregisterReceiver(ackReceiver);
        } catch (Exception ignored) {}
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        
    }
    
    /**
     * Circle unreads come from the local database for the stored user id; chat unreads come from
     * the SDK. The badge adds both.
     */
    private int getUnreadCircleCount() {
        MessageDao messageDao = new MessageDao(this);
        int count = messageDao.countUnread(new UserSession(this).getUserId());
        return count;
    }

    private int getUnreadMessageCount() {
        int count = EMChatManager.getInstance().getUnreadMsgsCount();
        return count;
    }

    /**
     * One call registers both the app's own actions and the SDK receivers, which onDestroy tears
     * down again. Priority 1000 puts this receiver early for ordered broadcasts of these actions.
     */
    private void registerReceivers() {
        receiver = new PersonDataIndexReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.calsania.quanzi.android.NEW_MESSAGE_ACTION");
        filter.addAction("com.calsania.quanzi.android.NET_STATE_CHANGE_ACTION");
        filter.addAction("com.calsania.quanzi.android.circlechange");
        filter.addAction("com.calsania.quanzi.android.garreza_publishing");
        filter.addAction("com.calsania.quanzi.android.garreza_published");
        registerReceiver(receiver, filter);
        
        registerMessageReceivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterMessageReceivers();
    }
    
    /**
     * Shown from onCreate when no phone is stored. Outside taps do not close it, so the user must
     * pick a button.
     */
    private void showBindPhoneDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle("为了您的账户安全，请及时绑定手机！", 18.0F);
        builder.setConfirmText("立即绑定");
        builder.setCancelText("稍后再说");
        builder.setConfirmListener(new BindPhoneClickListener(this, builder));
        builder.setWidth(260);
        Dialog dialog = builder.getDialog();
        dialog.setCanceledOnTouchOutside(false);
        builder.show();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        
        setCurrentActivity(this);
        setContentView(R.layout.activity_person_data_index);
        
        Intent intent = new Intent(this, ListenNetStateService.class);
        startService(intent);
        
        ImageLoader.init(this);
        
        viewPager = (ViewPager) findViewById(R.id.index_pager);
        menuView = findViewById(R.id.activity_menu);
        circleTab = (RelativeLayout) findViewById(R.id.index_circle_tab);
        contactTab = (RelativeLayout) findViewById(R.id.index_contact_tab);
        meTab = (RelativeLayout) findViewById(R.id.index_me_tab);
        publishTab = (RelativeLayout) findViewById(R.id.index_publish_tab);
        msgTab = (RelativeLayout) findViewById(R.id.index_message_tab);
        tabIconCircle = (ImageView) findViewById(R.id.index_circle_icon);
        tabIconMsg = (ImageView) findViewById(R.id.index_message_icon);
        tabIconContact = (ImageView) findViewById(R.id.index_contact_icon);
        tabIconMe = (ImageView) findViewById(R.id.index_me_icon);
        circleTab.setOnClickListener(this);
        contactTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        publishTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        menuView.setOnClickListener(this);
        
        // The order of this list is the page index: 0 circles, 1 messages, 2 contacts, 3 me.
        // onClick, the page listener and the receiver's fragments.get(0) casts all rely on it.
        circleListFragment = new PersonCircleListFragment();
        msgRemindFragment = new PersonMsgRemindFragment();
        contactFragment = new PersonContactFragment();
        meFragment = new PersonMeFragment();
        
        fragments.add(circleListFragment);
        fragments.add(msgRemindFragment);
        fragments.add(contactFragment);
        fragments.add(meFragment);
        
        viewPager.setAdapter(new IndexFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The page listener is attached only below, so the first tab's highlight is set by hand
        // here.
        viewPager.setCurrentItem(0);
        tabIconCircle.setImageResource(R.drawable.tab_circle_highlight);
        // Four pages give a limit of 3, which keeps every page alive so switching tabs never
        // destroys a fragment.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setOnPageChangeListener(pageChangeListener);
        
        hotCircleButton = (ImageView) findViewById(R.id.hot_circle);
        hotCircleButton.setOnClickListener(this);
        
        titleText = (TextView) findViewById(R.id.index_title);
        titleText.setText("圈子列表");
        
        newMessageBadge = (ImageView) findViewById(R.id.index_message_badge);
        
        // The receivers are read from ReceiverHolder after it is constructed. They must be
        // assigned before registerReceivers, which passes them to registerReceiver. State 0
        // matches the starting page.
        chatService = new ReceiverHolder(this, msgRemindFragment);
        ReceiverHolder.setState(0);
        newMessageReceiver = ReceiverHolder.chatReceiver;
        ackReceiver = ReceiverHolder.ackReceiver;
        cmdReceiver = ReceiverHolder.noopReceiver;

        registerReceivers();
        
        UserSession session = new UserSession(this);
        if(session.getPhone()==null) 
            showBindPhoneDialog();
        
        viewPager.setPageTransformer(true, new AccordionTransformer());
    }
    
    @Override
    public void onResume() {
        super.onResume();
        updateMessageBadge();
    }
    
    /**
     * conflictDialogShowing is set even when the activity is finishing and nothing is shown.
     * conflictDialogVisible is set only after show returns. The builder is created once and
     * reused.
     */
    final void showConflictDialog() {
        conflictDialogShowing = true;
        if (!PersonDataIndexActivity.this.isFinishing()) {
            try {
                if (conflictDialogBuilder == null) {
                    conflictDialogBuilder =
                            new AlertDialog.Builder(new ContextThemeWrapper(PersonDataIndexActivity.this, R.style.CustomDialogTheme));
                }
                conflictDialogBuilder.setTitle("下线通知");
                conflictDialogBuilder.setMessage("同一帐号已在其他设备登录");
                conflictDialogBuilder.setPositiveButton(R.string.ok,
                        new LogoutClickListener(this));
                conflictDialogBuilder.setCancelable(false);
                conflictDialogBuilder.show();
                conflictDialogVisible = true;
            } catch (Exception e) {
                Log.e("---------color conflictBuilder error", e.getMessage());
            }
        }
    }

    /**
     * Same pattern as the conflict dialog, with a plain context and the exit listener.
     */
    final void showRemovedDialog() {
        removedDialogShowing = true;
        if (!PersonDataIndexActivity.this.isFinishing()) {
            try {
                if (removedDialogBuilder == null) {
                    removedDialogBuilder =
                            new AlertDialog.Builder(PersonDataIndexActivity.this);
                }
                removedDialogBuilder.setTitle("移除通知");
                removedDialogBuilder.setMessage("此用户已被移除");
                removedDialogBuilder.setPositiveButton(R.string.ok,
                        new ExitClickListener(this));
                removedDialogBuilder.setCancelable(false);
                removedDialogBuilder.show();
                removedDialogVisible = true;
            } catch (Exception e) {
                EMLog.e(logTag, "---------color userRemovedBuilder error" + e.getMessage());
            }
        }
    }
    
    /**
     * Queries the database on every call, which happens in onResume and on each
     * NEW_MESSAGE_ACTION. The badge shows for any sum above 0.
     */
    public void updateMessageBadge() {
        int unreadMsgCount =
                getUnreadMessageCount() + getUnreadCircleCount();
        if (unreadMsgCount > 0) {
            newMessageBadge.setVisibility(View.VISIBLE);
        }
        else {
            newMessageBadge.setVisibility(View.GONE);
        }
    }
    
    public void showMenuView() {
        menuView.setVisibility(View.VISIBLE);
    }
    
    public void hideMenuView() {
        menuView.setVisibility(View.GONE);
    }

    /**
     * Back sends the user to the home screen instead of finishing, so this activity stays in its
     * task.
     */
    @Override
    public void onBackPressed() {
        // home按钮
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * Tabs map to pages 0–3 in fragment order. Publishing is refused while a previous publish is
     * still running.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == circleTab.getId()) {
            viewPager.setCurrentItem(0);
        }
        else if (id == msgTab.getId()) {
            viewPager.setCurrentItem(1);
        }
        else if (id == contactTab.getId()) {
            viewPager.setCurrentItem(2);
        }
        else if (id == meTab.getId()) {
            viewPager.setCurrentItem(3);
        }
        
        else if (id == publishTab.getId()) {
            if(garreZaPublishing)
                ToastUtil.showToast(this, "圈说还在后台发表中呢！再等等吧！");
            else{
                Intent intent = new Intent(this, GarreZaPublishActivity.class);
                startActivity(intent);
            }
        }
        
        else if (id == menuView.getId()) {
            // menuView is shown only while offline, and tapping it opens the wireless settings.
            WirelessSettingsLauncher.openWirelessSettings(PersonDataIndexActivity.this);
        }
        
        else if (id == hotCircleButton.getId()) {
            Intent intent = new Intent(PersonDataIndexActivity.this, HotCircleActivity.class);
            startActivity(intent);
        }
        
    }
}
