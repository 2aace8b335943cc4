/*
 * When a clip finishes, releases and clears the player before calling stopPlayback, so
 * stopPlayback does not stop or release a player that is already released.
 */
package com.calsania.quanzi.android.adapter;

import android.media.MediaPlayer;

class VoicePlayCompletionListener
        implements MediaPlayer.OnCompletionListener
{
    final VoiceManager player;

    VoicePlayCompletionListener(VoiceManager player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        player.mediaPlayer.release();
        player.mediaPlayer = null;
        player.stopPlayback();
    }
}
