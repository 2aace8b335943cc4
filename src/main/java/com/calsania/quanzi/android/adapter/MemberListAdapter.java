/*
 * Shows a list of users as rows with an avatar, nickname, signature and a remove label. Every bind
 * attaches new listeners holding that row's user, and the remove listener also gets the position.
 * The context and list are package-visible, so classes in this package can reach them through the
 * adapter.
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

import java.util.List;

public class MemberListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    
    Context context;
    List<UserDetailVO> users;
    
    private final String removeLabel = "移除";
    
    /**
     * Leaves the list, context and inflater unset, so getCount and getView need the two-argument
     * constructor.
     */
    public MemberListAdapter(){
        
    }

    public MemberListAdapter(Context context, List<UserDetailVO> users) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if(convertView == null){
            convertView = this.inflater.inflate(R.layout.list_item_member, null);
            holder = new MemberViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.member_name);
            holder.signatureView = (TextView) convertView.findViewById(R.id.signature);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.member_pic);
            holder.removeView = (TextView) convertView.findViewById(R.id.member_black_list);
            convertView.setTag(holder);
        }
        else{
            holder = (MemberViewHolder) convertView.getTag();
        }
        final UserDetailVO user = this.users.get(position);
        // The avatar URL is the server's head image path plus the user's image name, so "u.png"
        // gives BASE_URL + "/uploads/headImages/u.png".
        final String url = ApiTask.BASE_URL + "/uploads/headImages/" + user.headImg;
        ImageLoader.load(url, holder.avatarView);
        holder.nameView.setText(user.nickName);
        holder.signatureView.setText(user.signature);
        // The label and colour are set on every bind, not only at inflation, so every row shows
        // them the same way whether it is new or recycled.
        holder.removeView.setText(removeLabel);
        holder.removeView.setTextColor(Color.BLACK);
        
        // Creates new listeners on each bind so that a recycled row acts on its current user, not
        // an earlier one.
        holder.avatarView.setOnClickListener(new UserHeadClickListener(this, user));
        
        
        holder.removeView.setOnClickListener(new BlacklistClickListener(this, user, position));
        
        return convertView;
    }
    
}
