/*
 * Turns JPush custom messages into stored messages and system notifications. onReceive stores the
 * context in a field that every helper reads. For a logged-in user it parses the extras into a
 * MessageVO, drops messages addressed to someone else except red packets, saves the rest through
 * MessageDao and broadcasts a remind update. If the comment screen already shows that
 * conversation, the message is marked read and handed to that screen. Otherwise, if notifications
 * are enabled, dispatchNotification picks a builder by type, and tapping the posted notification
 * sends a broadcast to MessageReceiver.
 */
package com.calsania.quanzi.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.garreza.GarreZaCommentActivity;
import com.calsania.quanzi.android.database.MessageDao;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;
import com.calsania.quanzi.android.entity.vo.MessageVO;
import com.calsania.quanzi.android.fragment.PersonMsgRemindFragment;
import com.calsania.quanzi.android.manager.BaseBroadcastReceiver;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.NotificationPrefs;
import com.calsania.quanzi.android.util.NotificationSettings;
import com.calsania.quanzi.android.util.UserSession;

/**
 * JPush 自定义接收器
 */
public class MyJPushReceiver extends BaseBroadcastReceiver {

    /**
     * Set at the start of onReceive; buildNotification, withEventInfo and every show method read
     * it, so it must be set before any of them is called.
     */
    private Context context;

    /**
     * Starts from an empty notification on the "notice" channel and sets the public fields
     * directly: the app icon, auto-cancel and the current time. Vibrate and sound defaults are
     * added only when the stored settings enable them.
     */
    private Notification buildNotification() {
        Notification notification = new Notification.Builder(context, "notice").build();
        NotificationSettings settings = new NotificationPrefs(context).load();

        notification.icon = R.drawable.app_ic1;
        // Assigned, not or-ed, so auto-cancel is the only flag.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();

        if (settings.vibrate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // Pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
            notification.vibrate = new long[] { 0, 100, 200, 300 };
        }
        if (settings.sound) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        return notification;
    }

    /**
     * Wraps the notification back into a builder to set the title, text and tap intent, and
     * returns a new object; callers must use the return value, as they do by reassigning.
     */
    private Notification withEventInfo(Notification notification, String title, String text,
            PendingIntent contentIntent) {
        return Notification.Builder.recoverBuilder(context, notification).setContentTitle(title)
                .setContentText(text).setContentIntent(contentIntent).build();
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Reads each value with the getter that matches its type: the notification id as int,
            // the connection flag as boolean, and anything else as string.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Chooses the builder from the type code in EXTRA_TITLE. For example, "2" posts a like
     * notification, and any other value, including null, posts a plain system notice with no tap
     * action.
     */
    private void dispatchNotification(Bundle bundle, int id) {
        String title = bundle
                .getString(JPushInterface.EXTRA_TITLE);
        if ("1".equals(title)) { // 新回复通知(回复我的,@我的)
            this.showReplyNotification(bundle, id);
        }
        else if ("2".equals(title)) { // 通知点赞
            this.showLikeNotification(bundle, id);
        }
        else if ("3".equals(title)) { // 圈子成员邀请
            this.showInviteNotification(bundle, id);
        }
        else if ("4".equals(title)) { // 红包
            this.showRedPacketNotification(bundle, id);
        }
        else { // 系统通知
            this.setTickerText(bundle);
        }
    }

    /**
     * Sends the comment to the open comment screen as the "extras" extra of
     * MESSAGE_RECEIVED_ACTION, instead of posting a notification.
     */
    private void broadcastComment(CirCommentVO cirCommentVO){
        Intent intent = new Intent("com.garreza.p2p.MESSAGE_RECEIVED_ACTION");
        intent.putExtra("extras", cirCommentVO);

        LogUtils.warn(logTag, "发送广播到" + GarreZaCommentActivity.class.getCanonicalName());
        context.sendBroadcast(intent);// 发送广播
    }

    /**
     * Builds a notification with the message as its ticker and text, and posts it.
     */
    private void setTickerText(Bundle bundle){
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        Notification notification = buildNotification();

        notification.tickerText = message;
        // No content intent is set, so this notice opens nothing when tapped.
        notification = withEventInfo(notification, "系统通知", message, null);
        notificationManager.notify(1, notification);
    }

    // 显示圈子红包
    private void showRedPacketNotification(Bundle bundle, int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Built by hand rather than through buildNotification so it can carry the red-packet icon;
        // the flags, the time and the settings handling match buildNotification.
        Notification notification = new Notification.Builder(context, "notice").build();

        NotificationPrefs prefs = new NotificationPrefs(this.context);

        NotificationSettings notificationSetting = prefs.load();

        notification.icon = R.drawable.small_redpacket;

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();

        if (notificationSetting.vibrate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.vibrate = new long[] { 0, 100, 200, 300 };
        }
        if (notificationSetting.sound) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        notification.tickerText = message;
        // 点击此通知后，跳转到页面

        Intent toLaunch = new Intent(context, MessageReceiver.class);
        // id is -1 when the message was not saved; MessageReceiver then skips marking it read.
        toLaunch.putExtra("id", id);
        toLaunch.putExtra("message_type", "4");
        // Every type uses request code 0 and notification id 1. A new push replaces the shown
        // notification, and the matching PendingIntent is updated with its extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, toLaunch,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Red packets get their own title; a tap sends message_type "4" to MessageReceiver, which
        // opens RedPacketInfoActivity.
        notification = withEventInfo(notification, "收到一个红包", message, contentIntent);

        // 发送该通知
        notificationManager.notify(1, notification);
    }

    // 显示圈子评论回复
    private void showReplyNotification(Bundle bundle, int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = buildNotification();

        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        notification.tickerText = message;

        //服务器返回的 评论VO
        String extras = bundle
                .getString(JPushInterface.EXTRA_EXTRA);
        // The extras are parsed again here from the bundle; the MessageVO parsed in onReceive is
        // not passed in.
        MessageVO messageVO = MessageVO.getMessageVO(extras);
        CirCommentVO cirCommentVO = messageVO.toCirCommentVO();

        Intent toLaunch = new Intent(context, MessageReceiver.class);
        // MessageReceiver forwards this intent, extras included, to GarreZaCommentActivity.
        toLaunch.putExtra("cirComment", cirCommentVO);
        toLaunch.putExtra("id", id);
        toLaunch.putExtra("message_type",
                "1");
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, toLaunch,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The title and message become the visible text; a tap broadcasts toLaunch to
        // MessageReceiver once, per FLAG_ONE_SHOT.
        notification = withEventInfo(notification, "新回复", message, contentIntent);

        // 发送该通知
        notificationManager.notify(1, notification);
    }

    // 显示圈子点赞
    private void showLikeNotification(Bundle bundle, int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = buildNotification();

        String message = bundle
                .getString(JPushInterface.EXTRA_MESSAGE);

        // 圈子 Id
        String extras = bundle
                .getString(JPushInterface.EXTRA_EXTRA);
        MessageVO messageVO = MessageVO.getMessageVO(extras);
        // For likes, otherId is sent onward as "garrezaId".
        String circleId = messageVO.otherId;

        notification.tickerText = message;
        // 点击此通知后，跳转到页面

        Intent toLaunch = new Intent(context, MessageReceiver.class);
        toLaunch.putExtra("garrezaId", circleId);
        toLaunch.putExtra("id", id);
        toLaunch.putExtra("message_type",
                "2");
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, toLaunch,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notification = withEventInfo(notification, "赞", message, contentIntent);

        // 发送该通知
        notificationManager.notify(1, notification);
    }

    // 显示圈子邀请
    private void showInviteNotification(Bundle bundle, int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = buildNotification();

        String message = bundle
                .getString(JPushInterface.EXTRA_MESSAGE);

        notification.tickerText = message;

        // 圈子 Id
        String extras = bundle
                .getString(JPushInterface.EXTRA_EXTRA);
        MessageVO messageVO = MessageVO.getMessageVO(extras);
        // For invites, otherId carries the circle id and garreZaContent carries the circle name.
        String circleId = messageVO.otherId;
        String circleName = messageVO.garreZaContent;

        Intent toLaunch = new Intent(context, MessageReceiver.class);
        toLaunch.putExtra("circleId", circleId);
        toLaunch.putExtra("circleName", circleName);
        toLaunch.putExtra("id", id);
        // type_key reaches CircleDataIndexActivity along with the circle id and name.
        toLaunch.putExtra("type_key", 1);
        toLaunch.putExtra("message_type",
                "3");
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, toLaunch,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notification = withEventInfo(notification, "新邀请", message, contentIntent);

        // 发送该通知
        notificationManager.notify(1, notification);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Stored before anything else, since the helpers read this field instead of taking a
        // context.
        this.context = context;
        // Android 8 and later post a notification only through its channel.
        context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("notice", "通知", NotificationManager.IMPORTANCE_DEFAULT));

        Bundle bundle = intent.getExtras();
        LogUtils.info(logTag,
                "onReceive - " + intent.getAction() + ", extras: " + MyJPushReceiver.bundleToString(bundle));

        // The registration id is only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.info(logTag, "onReceive - 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.info(logTag,
                    "onReceive - 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            // 接收到自定义消息类型
            String messageType = bundle.getString(JPushInterface.EXTRA_TITLE);

            LogUtils.info(logTag, "onReceive - 自定义消息类型" + messageType);

            //判断当前用户有没有登录
            UserSession userSession = new UserSession(context);
            // Without a login the message is logged and dropped: nothing is saved or notified.
            if (!userSession.isLoggedIn()) {
                LogUtils.error(logTag, bundle.toString());
                return;
            }

            // 服务器返回的 extras
            String extras = bundle
                    .getString(JPushInterface.EXTRA_EXTRA);

            // One MessageDao serves both the save here and the read marking below.
            MessageDao messageDao = new MessageDao(context);

            // Stays -1 when parsing throws, when the message is skipped, or when saveMessage
            // returns -1; later steps test for -1 before marking read.
            int id = -1;
            MessageVO messageVO = null;

            try {
                messageVO = MessageVO.getMessageVO(extras);

                // 除红包外，不是发给当前用户的消息不处理
                if (!"4".equals(messageType) && !userSession.getUserId().equals(messageVO.to_id)) {
                    return;
                }

                // 保存消息到本地数据库
                id = messageDao.saveMessage(messageVO);

                // A -1 from saveMessage is taken to mean nothing was stored, so no remind update
                // is sent.
                if (-1 != id) {
                    LogUtils.info(logTag, "onReceive - 成功保存消息到本地数据库");

                    // 发送一个广播，通知 PersonMsgRemindFragment 解析数据
                    Intent messageIntent = new Intent("com.garreza.p2p.MESSAGE_REMIND_ACTION");
                    messageIntent.putExtra("flag", "update");
                    LogUtils.info(logTag,
                            "onReceive - 发送消息广播到" + PersonMsgRemindFragment.class.getCanonicalName());
                    context.sendBroadcast(messageIntent);// 发送广播
                }
            } catch (ClassCastException e) {
                LogUtils.info(logTag, "onReceive - 保存消息到本地数据库", e);
                // Clearing messageVO skips the in-app comment path below, so the notification path
                // runs with id as it stands.
                messageVO = null;
            } catch (Exception e){
                // Other exceptions keep whatever messageVO was parsed, so the comment-screen check
                // below can still use it.
                LogUtils.error(logTag,"onReceive - 其他", e);
            }

            // Hands the reply to the comment screen only when that screen is in the foreground,
            // the type is "1", and its targetUserId and garreZaId match the sender and otherId.
            // The message is then marked read at once instead of being notified.
            if(GarreZaCommentActivity.isForeground && messageVO != null &&
                    "1".equals(messageType)
                    && GarreZaCommentActivity.targetUserId.equals(messageVO.from_id)
                    && GarreZaCommentActivity.garreZaId.equals(messageVO.otherId)){
                if (-1 != id) {
                    messageDao.markRead(id);

                    // 发送一个广播，通知 PersonMsgRemindFragment 解析数据
                    Intent messageIntent = new Intent("com.garreza.p2p.MESSAGE_REMIND_ACTION");
                    messageIntent.putExtra("flag", "update");
                    // Sent again after marking read, so listeners reload the now-read state.
                    context.sendBroadcast(messageIntent);// 发送广播
                }
                this.broadcastComment(messageVO.toCirCommentVO());
            }else{
                // 发送一个Notification
                NotificationPrefs prefs = new NotificationPrefs(this.context);
                NotificationSettings notificationSettings = prefs.load();
                // This is the user's master switch for notifications; when it is off, the message
                // stays saved but nothing is shown.
                if (notificationSettings.notification) {
                    this.dispatchNotification(bundle, id);
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 不处理
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // 不处理
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // 不处理
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        } else {
            // Actions not listed above are logged as errors and otherwise ignored.
            Log.e(logTag, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
