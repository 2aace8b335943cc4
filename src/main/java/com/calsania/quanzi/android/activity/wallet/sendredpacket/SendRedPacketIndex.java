/*
 * Entry screen for red packets: a single click handler dispatches by view id to the friend picker,
 * a maintenance notice, the red packet history pages, or closing the screen. onCreate wires every
 * button to that handler and blanks the title.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ToastUtil;

public class SendRedPacketIndex extends BaseActivity implements View.OnClickListener {
    private Button sendRedPacketButton;
    private Button maintenanceButton;
    private TextView infoView;
    private ImageView backButton;
    private TextView titleView;

    @Override
    public void onClick(View v) {
        // Ids that are not listed fall through and do nothing; switching on R.id values works here
        // because resource ids in the app module are compile-time constants.
        switch (v.getId()) {
            case R.id.left_text:
                this.startActivity(new Intent(this, SendRedPacket.class));
                break;
            case R.id.center_btn:
                // The centre button only shows 维护中！！！ (under maintenance) and opens nothing.
                ToastUtil.show(SendRedPacketIndex.this, "维护中！！！");
                break;
            case R.id.red_packet_info_title:
                this.startActivity(new Intent(this, RedPacketInfoActivity.class));
                break;
            case R.id.back_img_btn:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_send_red_packet_index);
        sendRedPacketButton = (Button) findViewById(R.id.left_text);
        maintenanceButton = (Button) findViewById(R.id.center_btn);
        infoView = (TextView) findViewById(R.id.red_packet_info_title);
        backButton = (ImageView) findViewById(R.id.back_img_btn);

        infoView.setText("红包信息");
        sendRedPacketButton.setOnClickListener(this);
        maintenanceButton.setOnClickListener(this);
        infoView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_text);
        // The title view is looked up after the listeners are set and given empty text, so the
        // header shows no title.
        titleView.setText("");

    }

}
