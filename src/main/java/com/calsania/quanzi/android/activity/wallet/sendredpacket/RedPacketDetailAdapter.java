/*
 * Renders the recipients of one sent red packet, reading rows straight from the detail activity's
 * details list, which RedPacketDetailRequest refills before calling notifyDataSetChanged. Each row
 * shows a nickname, a split time, a formatted amount, a claim status and an avatar loaded from the
 * server's head image folder.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DateUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.MoneyFormat;

class RedPacketDetailAdapter extends BaseAdapter {
    final SendRedPacketDetailActivity activity;

    RedPacketDetailAdapter(SendRedPacketDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public RedPacketDetailVO getDetail(int position) {
        return activity.details.get(position);
    }

    @Override
    public int getCount() {
        return activity.details.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedPacketDetailVO detail = getDetail(position);
        RedPacketDetailViewHolder holder;
        // Views are looked up once per inflated row and kept in the tag; recycled rows reuse the
        // holder, so every field below must be set on each call.
        if (convertView == null) {
            holder = new RedPacketDetailViewHolder(this);
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.tile_send_red_packet_detail, null);
            holder.name = (TextView) convertView.findViewById(R.id.user_name);
            holder.time = (TextView) convertView.findViewById(R.id.info_time);
            holder.amount = (TextView) convertView.findViewById(R.id.info_amount);
            holder.status = (TextView) convertView.findViewById(R.id.info_status);
            holder.avatar = (ImageView) convertView.findViewById(R.id.user_image);
            convertView.setTag(holder);
        } else {
            holder = (RedPacketDetailViewHolder) convertView.getTag();
        }

        holder.name.setText(detail.nickName);
        // A missing split time shows as empty text instead of being passed to the formatter, which
        // also clears any time left by a recycled row.
        holder.time.setText(detail.splitTime == null ? "" : DateUtil.formatDateTime(detail.splitTime));
        holder.amount.setText(MoneyFormat.formatYuan(detail.money));
        // Status 0 shows 未领取 (not yet claimed) in red, and any other value shows 已领取 (claimed) in
        // grey. Both branches set the colour because a recycled row may still carry the other one.
        if (detail.status.intValue() == 0) {
            holder.status.setText("未领取");
            holder.status.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.status.setTextColor(Color.parseColor("#cccccc"));
            holder.status.setText("已领取");
        }
        ImageLoader.load(ApiTask.BASE_URL + "/uploads/headImages/" + detail.headImg,
                holder.avatar);
        return convertView;
    }
}
