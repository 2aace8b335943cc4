/*
 * Handles the broadcast sent when a notification built by MyJPushReceiver is tapped. If the intent
 * names a stored message, it marks that message read and broadcasts a remind update. It then
 * retargets the same intent, with all its extras, at the activity for its message_type and starts
 * it.
 */
package com.calsania.quanzi.android.service;

import android.content.Context;
import android.content.Intent;

import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.activity.garreza.GarreZaCommentActivity;
import com.calsania.quanzi.android.activity.me.MyGarrezaInfoActivity;
import com.calsania.quanzi.android.activity.wallet.sendredpacket.RedPacketInfoActivity;
import com.calsania.quanzi.android.database.MessageDao;
import com.calsania.quanzi.android.manager.BaseBroadcastReceiver;

public class MessageReceiver extends BaseBroadcastReceiver {
    /**
     * 如果有Notification传递过来的数据，跳转到相应的Activity
     * 
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String messageType = intent.getStringExtra("message_type");
        // Intents without a message type are ignored entirely, so nothing is marked read.
        if (null == messageType) {
            return;
        }

        // -1 means no stored row, as when saving failed or was skipped; read marking and the
        // update broadcast are then skipped, but the activity still opens.
        int id = intent.getIntExtra("id", -1);

        if (-1 != id) {
            // 标记为已读
            MessageDao messageDao = new MessageDao(context);
            messageDao.markRead(id);

            // 发送一个广播，通知消息已经减少了
            Intent messageIntent = new Intent("com.garreza.p2p.MESSAGE_REMIND_ACTION");
            messageIntent.putExtra("flag", "update");
            context.sendBroadcast(messageIntent);// 发送广播
        }

        // Needed because the activity is started from a receiver context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 圈子邀请
        if ("3".equals(messageType)) {
            intent.setClass(context, CircleDataIndexActivity.class);
            context.startActivity(intent);
        } // 点赞
        else if ("2".equals(messageType)) {
            intent.setClass(context, MyGarrezaInfoActivity.class);
            context.startActivity(intent);
        }// 红包
        else if ("4".equals(messageType)) {
            intent.setClass(context, RedPacketInfoActivity.class);
            context.startActivity(intent);
        }// 评论
        else if ("1".equals(messageType)) {
            intent.setClass(context, GarreZaCommentActivity.class);
            context.startActivity(intent);
        }
    }

}
