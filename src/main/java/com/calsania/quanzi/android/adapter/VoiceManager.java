/*
 * Plays the voice clip of one chat message when its bubble is tapped, and animates the bubble's
 * icon while the clip plays. The static playing flag and current instance are shared by all
 * instances. Starting a clip therefore first stops whatever clip is playing, and tapping the
 * playing clip stops it. playFile sets the activity's chatNick to the message id; stopPlayback
 * clears it, resets audio routing and redraws the list.
 */
package com.calsania.quanzi.android.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.VoiceMessageBody;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.ChatActivity;

import java.io.File;

public class VoiceManager implements View.OnClickListener{
	EMMessage message;
	VoiceMessageBody body;
	ImageView voiceIcon;
	ImageView unreadIcon;
	Activity activity;
	BaseAdapter adapter;
	/**
	 * Shared across all instances; true from just before MediaPlayer.start until stopPlayback
	 * runs.
	 */
	public static boolean playing = false;
	public static VoiceManager current=null;
	private ChatType chatType;
	private AnimationDrawable animation = null;
	MediaPlayer mediaPlayer = null;
	
	
	public VoiceManager(EMMessage message, ImageView  iv_voice,ImageView iv_read_status, BaseAdapter adapter, Activity context,String username){
		this.message = message;
		body = (VoiceMessageBody) message.getBody();
		this.unreadIcon =iv_read_status;
		this.adapter = adapter;
		this.voiceIcon = iv_voice;
		activity = context;
		chatType = message.getChatType();
	}
	

	private void startAnimation() {
		if (message.direct == Direct.RECEIVE) {
			voiceIcon.setImageResource(R.anim.voice_from_icon);
		} else {
			voiceIcon.setImageResource(R.anim.voice_to_icon);
		}
		// The cast needs the icon's new drawable to be an AnimationDrawable; message direction
		// picks the incoming or outgoing icon.
		animation =(AnimationDrawable) voiceIcon.getDrawable();
		animation.start();
	}
	
	
	public void stopPlayback() {
			animation.stop();
			//播放结束后，重置ImageView的动画
			if (message.direct == Direct.RECEIVE) {
				voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
			} else {
				voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
			}
			
			// When the completion listener has already released and nulled the player, this check
			// skips stop and release.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				
			}
			playing = false;
			AudioManager audioManager = (AudioManager)activity.getSystemService(activity.AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_NORMAL);
			((ChatActivity)activity).chatNick = null;
			adapter.notifyDataSetChanged();
	}
	

	public  void playFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			((ChatActivity) activity).chatNick = message.getMsgId();
			AudioManager audioManager = (AudioManager)activity.getSystemService(activity.AUDIO_SERVICE);
			//播放
			mediaPlayer = new MediaPlayer();
			// The chat options decide the route. With the speaker, the mode stays normal and the
			// ring stream is used. Otherwise the speaker is turned off, and the in-call mode with
			// the voice call stream plays through the earpiece.
			if(EMChatManager.getInstance().getChatOptions().getUseSpeaker()){
			    audioManager.setMode(AudioManager.MODE_NORMAL);
			    audioManager.setSpeakerphoneOn(true);
			    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			}else{
				audioManager.setSpeakerphoneOn(false);//关闭扬声器  
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			    }
			try {
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();
				mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this));
				// playing and current are set before start so the next tap on any bubble finds
				// this instance to stop.
				playing = true;
				current = this;
				mediaPlayer.start();
				
				startAnimation();
				// 如果是接收的消息
				if (message.direct == Direct.RECEIVE) {
                     try {
                         //设置已读回执的状态
                         if (message.isAcked == false) {
                             message.isAcked = true;
                             // 知道对方已经收到消息
                             if (chatType != ChatType.GroupChat) {
                                 EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                             }
                         }
                     } catch (Exception e) {
                         // Resetting the flag after a failed read receipt lets a later play try
                         // the receipt again.
                         message.isAcked = false;
                     }
					
					// The listened mark is written only once, while the unread icon is still
					// showing.
					if (!message.isListened() && unreadIcon!=null && unreadIcon.getVisibility() == View.VISIBLE) {
						// 隐藏自己未播放这条语音消息的标志
						unreadIcon.setVisibility(View.INVISIBLE);
						EMChatManager.getInstance().setMessageListened(message);
					}
				}
				
			} catch (Exception e) {
			}
		}
	}

	
	@Override
	public void onClick(View v) {
		String st =activity.getResources().getString(R.string.Is_download_voice_click_later);
		if (playing) {
			// A tap on the bubble that is playing, whose id matches chatNick, only stops it. A tap
			// on any other bubble stops the current clip and goes on to play this one.
			if(((ChatActivity) activity).chatNick!=null && ((ChatActivity) activity).chatNick.equals(message.getMsgId())){
				current.stopPlayback();
				return;
			}
			current.stopPlayback();
		}
	
		if (message.direct ==  Direct.SEND) {
			//本地音频
		     playFile(body.getLocalUrl());
		     
		     
		} else {
			// A received clip plays only once it is downloaded. An in-progress download shows the
			// try-later toast, and a failed one shows it and also starts a new fetch.
			if (message.status ==  Status.SUCCESS) {
				File file = new File(body.getLocalUrl());
				if (file.exists()&& file.isFile())
					playFile(body.getLocalUrl());
				else
					System.err.println("file not exist");

			} else if (message.status ==  Status.INPROGRESS) {
				new String();
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
			} else if (message.status == Status.FAIL) {
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
				new FetchMessageTask(this).execute();
			}

		}
	}

}
