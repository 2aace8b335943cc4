/*
 * Drives hold-to-talk voice recording in ChatActivity. Pressing checks the SD card, takes the wake
 * lock, stops any voice playback and starts recording. Moving updates the hint, and releasing
 * inside the button stops the recording and sends the clip, while releasing above it discards the
 * clip. The return value decides whether the view keeps receiving the later events of the gesture.
 */
package com.calsania.quanzi.android.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.VoiceManager;
import com.calsania.quanzi.android.util.ChatMessageUtil;

class VoiceRecordTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Breaking out with result still false makes the view ignore the rest of this
                // gesture, so no MOVE or UP arrives for a recording that never started.
                if(!ChatMessageUtil.isSdCardMounted()){
                    Toast.makeText(chatActivity,"发送语音需要SD卡",Toast.LENGTH_LONG).show();
                    break;
                }
                try {
                    v.setPressed(true);
                    // Every later path checks isHeld() before releasing the wake lock, so it is
                    // released only while it is actually held.
                    chatActivity.wakeLock.acquire();
                    // Any clip that VoiceManager is playing is stopped before recording begins.
                    if (VoiceManager.playing)
                        VoiceManager.current.stopPlayback();
                    chatActivity.recordPanel.setVisibility(View.VISIBLE);
                    chatActivity.recordText.setText(chatActivity.getString(R.string.move_up_to_cancel));
                    chatActivity.voiceRecorder.startRecording(null, chatActivity.conversationId,chatActivity.getApplicationContext());
                } catch (Exception e) {
                    // Undoes the steps above, then returns false so the gesture's later events are
                    // not delivered.
                    v.setPressed(false);
                    if (chatActivity.wakeLock.isHeld())
                        chatActivity.wakeLock.release();
                    if (chatActivity.voiceRecorder != null)
                        chatActivity.voiceRecorder.discardRecording();
                    chatActivity.recordPanel.setVisibility(View.INVISIBLE);
                    Toast.makeText(chatActivity, "录音失败,请重试!", Toast.LENGTH_LONG).show();
                    return false;
                }

                // Returning true on DOWN keeps the MOVE and UP events coming to this listener.
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                chatActivity.recordPanel.setVisibility(View.INVISIBLE);
                if (chatActivity.wakeLock.isHeld())
                    chatActivity.wakeLock.release();
                // 语音录取按钮上滑
                if (event.getY() < 0) {
                    // getY() is measured from the button's top, so a negative value means the
                    // finger was lifted above the button, and the clip is discarded.
                    chatActivity.voiceRecorder.discardRecording();
                } else {
                    // 正常录音退出，发送录音消息
                    String st1 = chatActivity.getResources().getString(R.string.Recording_without_permission);
                    String st2 = chatActivity.getResources().getString(R.string.The_recording_time_is_too_short);
                    String st3 = chatActivity.getResources().getString(R.string.send_failure_please);
                    try {
                        // The returned length chooses the outcome. Above 0, the clip is sent with
                        // the length as a string, so 5 becomes "5". A length of -1011 shows the
                        // no-permission text, and anything else, such as 0, shows the too-short
                        // text.
                        int length = chatActivity.voiceRecorder.stopRecoding();
                        if (length > 0) {
                            String fileName = chatActivity.voiceRecorder.getVoiceFileName(chatActivity.conversationId);
                            chatActivity.sendVoiceMessage(chatActivity.voiceRecorder.getVoiceFilePath(), fileName, Integer.toString(length), false);
                        } else if (length == -1011) {
                            Toast.makeText(chatActivity.getApplicationContext(), st1, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(chatActivity.getApplicationContext(), st2, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while stopping or sending shows the send-failure text; the
                        // clip is not sent again.
                        Toast.makeText(chatActivity, st3, Toast.LENGTH_SHORT).show();
                    }
                }
                result = true;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Uses the same negative-Y test as on release. Only the background differs between
                // the branches; the hint text stays move_up_to_cancel in both.
                if (event.getY() < 0) {
                    chatActivity.recordText.setText(chatActivity.getString(R.string.move_up_to_cancel));
                    chatActivity.recordText.setBackgroundResource(R.drawable.voice_chat_text_bg);
                } else {
                    chatActivity.recordText.setText(chatActivity.getString(R.string.move_up_to_cancel));
                    chatActivity.recordText.setBackgroundColor(Color.TRANSPARENT);
                }
                result = true;
                break;
            }
            // Covers ACTION_CANCEL and others: the recording is discarded and the wake lock is
            // released.
            default:
                chatActivity.recordPanel.setVisibility(View.INVISIBLE);
                if (chatActivity.wakeLock.isHeld())
                    chatActivity.wakeLock.release();
                if (chatActivity.voiceRecorder != null) {
                    chatActivity.voiceRecorder.discardRecording();
                }
                // Returning false hands the event back to the view's normal handling.
                result = false;
                break;
        }

        return result;
    }


    final ChatActivity chatActivity;

    VoiceRecordTouchListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
