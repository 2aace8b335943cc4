package com.calsania.quanzi.android.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * msg.what is used directly as an index into amplitudeDrawables, so senders must keep it within
 * that array's bounds.
 */
class MessageHandler extends Handler {
    final ChatActivity chatActivity; 

    MessageHandler(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        chatActivity.recordImage.setImageDrawable(chatActivity.amplitudeDrawables[msg.what]);
        Log.e("ChatActivity", msg.what + "");
    };
}
