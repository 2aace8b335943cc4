/*
 * Shows users in a grid of square avatars with nicknames, loading each avatar from the server's
 * head image folder. Each cell's side is a quarter of the grid's width. A cell whose size changed
 * asks the grid to lay out again.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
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

public class UserGridAdapter extends BaseAdapter
{
    LayoutInflater inflater = null;

    private List<UserDetailVO> users;


    public UserGridAdapter(List<UserDetailVO> users, Context context)
    {

        this.users = users;
        inflater = LayoutInflater.from(context);

        ImageLoader.init(context);
    }


    @Override
    public int getCount()
    {
        return users.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null rather than a user; the list given to the constructor is the only source of
        // row data.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        UserViewHolder3 holder;
        UserDetailVO user = users.get(position);
        if (convertView == null) {
            holder = new UserViewHolder3();
            convertView = inflater.inflate(R.layout.item_following, null);

            holder.nickText = (TextView)convertView
                    .findViewById(R.id.text_following_item_nick);
            holder.avatar = (ImageView)convertView
                    .findViewById(R.id.image_following_item_head);

            // The holder rides on the view's tag so a recycled cell gets its views back without
            // calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder3)convertView.getTag();
        }

        // 设置头像为正方形
        ViewGroup.LayoutParams params = holder.avatar.getLayoutParams();
        // Subtracts 10 pixels before splitting the width into four columns, so a width of 730
        // gives (730 - 10) / 4 = 180. Before the first layout the width is 0, and the result is
        // -10 / 4 = -2, which equals ViewGroup.LayoutParams.WRAP_CONTENT.
        int size = (parent.getWidth() - 10) / 4;
        // The grid has no width before its first layout, so it measures its rows again once it has one.
        if (params.width != size) parent.post(new RequestLayoutRunnable(parent));
        params.height = params.width = size;
        holder.avatar.setLayoutParams(params);

        holder.nickText.setText(user.nickName);

        String imgUrl = ApiTask.BASE_URL + "/uploads/headImages/" + user.headImg;
        ImageLoader.displayImage(imgUrl, holder.avatar);

        return convertView;
    }

}
