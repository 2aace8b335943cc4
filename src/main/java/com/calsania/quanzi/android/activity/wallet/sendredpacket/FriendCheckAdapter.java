/*
 * Backs the friend picker list: rows come straight from the activity's friends list, and each
 * row's checked state lives in checkedStates keyed by row position, not by friend. Checkbox
 * listeners write into that map and ask the activity to redraw its send button, while the
 * selection queries read it back to count picks or collect friend ids for the next screen. Every
 * time the data set changes, the map is rebuilt with one false entry per friend.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class FriendCheckAdapter extends BaseAdapter {
    final SendRedPacket activity;
    /**
     * Holds one entry for each index 0..friends.size()-1; the loops below and getView read entries
     * by index and unbox them, so they rely on every index being present.
     */
    Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

    public FriendCheckAdapter(SendRedPacket activity) {
        super();
        this.activity = activity;
        // Runs while SendRedPacket's fields are still initializing, when its friends list is
        // empty, so no entries are added here.
        for (int i = 0; i < activity.friends.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    public UserDetailVO getFriend(int position) {
        return activity.friends.get(position);
    }

    public ArrayList<String> getSelectedIds() {
        ArrayList<String> ids = new ArrayList<String>();
        // Walks indexes in order, so ids come out in list order; with rows 0 and 2 ticked out of
        // three, the result holds the ids of friends 0 and 2.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                ids.add(activity.friends.get(i).id);
            }
        }
        return ids;
    }

    public int getSelectedCount() {
        int result = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                result++;
            }
        }
        return result;
    }


    @Override
    public int getCount() {
        return activity.friends.size();
    }

    @Override
    public Object getItem(int position) {
        return getFriend(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserDetailVO user = getFriend(position);
        FriendViewHolder holder;
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.tile_send_red_packet_friend, null);
            holder = new FriendViewHolder(this);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.user_image);
            holder.nickName = (TextView) convertView.findViewById(R.id.user_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        ImageLoader.load(ApiTask.BASE_URL + "/uploads/headImages/" + user.headImg, holder.avatar);
        holder.avatar.setOnClickListener(new AvatarClickListener(this, context, user));
        holder.nickName.setText(user.nickName);
        // The listener is replaced before setChecked. On a recycled row, setChecked then fires
        // this position's listener; in the other order it would fire the previous position's
        // listener and overwrite that position's state with this one's.
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
        holder.checkBox.setChecked(checkedStates.get(position));
        return convertView;
    }

    // Reloaded data resets every selection to unchecked.
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        checkedStates.clear();
        for (int i = 0; i < activity.friends.size(); i++) {
            checkedStates.put(i, false);
        }
        activity.updateSendButton();
    }
}
