/*
 * Shows one sent red packet: a header built from the RedPacketVO passed in as the "vo" extra, and
 * a pull-to-refresh list of its recipients. loadDetails posts the packet id, and
 * RedPacketDetailRequest then refills details and notifies the adapter; the first load and every
 * pull both go through it.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.entity.vo.RedPacketVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DateUtil;
import com.calsania.quanzi.android.util.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SendRedPacketDetailActivity extends BaseActivity {
    PullToRefreshListView listView;

    private final String requestPath = "/redpacketquery/findredpacketdetailbyredpacketid";

    private ImageView backButton;
    private TextView titleView;
    private TextView summaryView;
    private TextView timeView;
    private TextView descView;
    List<RedPacketDetailVO> details = new ArrayList<RedPacketDetailVO>();
    /**
     * Built during field initialization with this activity; it reads details only later, from
     * getCount and getView.
     */
    RedPacketDetailAdapter adapter = new RedPacketDetailAdapter(this);
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
            new DetailRefreshListener(this);

    private RedPacketVO packet;

    final void loadDetails() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("redPacketId", packet.id));
        new RedPacketDetailRequest(this, this, requestPath, params).execute();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_send_red_packet_detail);

        // Any failure while reading the extra, such as a value of another class, is treated like a
        // missing extra.
        try {
            packet = (RedPacketVO) getIntent().getSerializableExtra("vo");
        } catch (Exception e) {
            packet = null;
        }

        if (packet == null) {
            // finish() does not end onCreate, so the return is needed to skip binding views and
            // calling loadDetails, both of which would dereference the null packet.
            this.finish();
            return;
        }


        listView = (PullToRefreshListView) findViewById(R.id.details_list);
        backButton = (ImageView) findViewById(R.id.back_img_btn);
        titleView = (TextView) findViewById(R.id.title_text);
        summaryView = (TextView) findViewById(R.id.send_summary);
        timeView = (TextView) findViewById(R.id.send_time);
        descView = (TextView) findViewById(R.id.red_packet_information_message);

        titleView.setText("红包详情");
        descView.setText(packet.desc);
        // A number of 3 gives 发给3位好友红包，共 (red packets to 3 friends, total), followed by the
        // formatted total.
        summaryView.setText(String.format("发给%s位好友红包，共%s",
                packet.number, MoneyFormat.formatYuan(packet.total)));
        timeView.setText(DateUtil.formatDateTime(packet.sendTime));

        // Only pulling down from the top refreshes, and the listener simply calls loadDetails
        // again.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(refreshListener);
        listView.setAdapter(adapter);
        backButton.setOnClickListener(new BackClickListener(this));
        loadDetails();
    }
}
