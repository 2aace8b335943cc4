/*
 * Lists users with an avatar, nickname, signature and follow button, and sends a follow request
 * for a row. getView binds fresh click listeners to each row. The follow listener checks login and
 * self before calling updateFriendship, whose callback then writes isFriend into the shared users
 * list and restyles the row. context and users are package-visible so these listeners and the
 * callback can reach them.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UserListAdapter3 extends BaseAdapter
{

    private LayoutInflater inflater;

    Context context;
    List<UserDetailVO> users;

    /**
     * Button labels for the two follow states; FriendUpdateCallback sets the same followed text
     * directly.
     */
    private final String followText = "关注";
    private final String followedText = "已关注";

    public UserListAdapter3(Context context, List<UserDetailVO> users) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.users = users;
    }

    public UserListAdapter3()
    {}

    /**
     * Builds the request parameters from the logged-in user's id, the row user's id and the row's
     * current isFriend flag as "true" or "false". It then hands them to a FriendUpdateCallback
     * with the "/friend/friendupdate" path. Because the button is disabled for followed rows, a
     * tap through the row sends "false".
     */
    public void updateFriendship(final int position, final FollowViewHolder2 holder)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("initiative.id", new UserSession(
                context).getUserId()));
        params.add(new BasicNameValuePair("passive.id",
                users.get(position).id));
        params.add(new BasicNameValuePair("isFriend",
                String.valueOf(users.get(position).isFriend)));

        new FriendUpdateCallback(this, position, holder)
                .execute("/friend/friendupdate", params);
    }

    @Override
    public int getCount()
    {
        return users.size();
    }

    @Override
    public Object getItem(int position)
    {
        return users.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        FollowViewHolder2 holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_user_list_follow, null);
            holder = new FollowViewHolder2();

            holder.nickText = (TextView)convertView
                    .findViewById(R.id.text_follow_item_nick);
            holder.signatureText = (TextView)convertView
                    .findViewById(R.id.text_follow_item_signature);
            holder.avatar = (ImageView)convertView
                    .findViewById(R.id.image_follow_item_head);
            holder.followButton = (TextView)convertView
                    .findViewById(R.id.button_follow_item_follow);

            convertView.setTag(holder);
        } else {
            holder = (FollowViewHolder2)convertView.getTag();
        }

        final UserDetailVO user = users.get(position);

        String imgUrl = ApiTask.BASE_URL + "/uploads/headImages/" + user.headImg;
        ImageLoader.displayImage(imgUrl, holder.avatar);

        // Comparing the row's id with the session's user id decides whether an avatar tap opens
        // the user's own home page or another user's page.
        if (user.id.equals(new UserSession(context).getUserId())) {
            holder.avatar.setOnClickListener(new MyHomePageClickListener2(this));
        } else {
            holder.avatar.setOnClickListener(new OtherHomePageClickListener2(this, user));
        }

        holder.nickText.setText(user.nickName);
        // A null or empty signature falls back to the text_not_signature string resource.
        if (user.signature != null && user.signature.length() != 0) {
            holder.signatureText.setText(user.signature);
        } else {
            holder.signatureText.setText(R.string.text_not_signature);
        }
        if (user.isFriend) {
            holder.followButton.setText(followedText);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.app_theme_2));
        } else {
            holder.followButton.setText(followText);
            holder.followButton.setTextColor(Color.BLACK);
        }

        // Followed rows cannot be tapped: the button only follows (FriendUpdateCallback).
        holder.followButton.setEnabled(!user.isFriend);
        // A new listener is made on every bind, because a recycled view would otherwise keep the
        // user and position of the row it showed before.
        holder.followButton.setOnClickListener(new FollowClickListener3(this,
                user, position, holder));

        return convertView;
    }
}
