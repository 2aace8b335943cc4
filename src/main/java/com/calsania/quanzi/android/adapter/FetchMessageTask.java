/*
 * Runs the chat manager's fetch for one voice message off the main thread, then has that player's
 * adapter redraw its rows on the UI thread.
 */
package com.calsania.quanzi.android.adapter;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask
        extends AsyncTask<Void, Void, Void>
{
    final VoiceManager player;

    FetchMessageTask(VoiceManager player) {
        this.player = player;
    }

    @Override
    protected Void doInBackground(Void... paramss)
    {
        EMChatManager.getInstance().asyncFetchMessage(player.message);

        return null;
    }

    /**
     * 执行完
     */
    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        player.adapter.notifyDataSetChanged();
    }
}
