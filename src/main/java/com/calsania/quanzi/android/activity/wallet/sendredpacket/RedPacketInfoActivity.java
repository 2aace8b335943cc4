/*
 * Shows red packet history as two swipeable pages under a title and a pair of radio tabs: received
 * packets at index 0 and sent packets at index 1. Swipes go to a page change listener built with
 * this activity, and tab clicks go to listeners that are also given this activity.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.IndexFragmentPagerAdapter;
import com.calsania.quanzi.android.fragment.ReciveRedPacketFragment;
import com.calsania.quanzi.android.fragment.SendRedPacketFragment;
import com.calsania.quanzi.android.manager.BaseFragmentActivity;
import com.calsania.quanzi.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RedPacketInfoActivity extends BaseFragmentActivity {

    ViewPager viewPager;
    RadioButton receiveTab;
    RadioButton sendTab;
    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Built with this activity before onCreate runs, when no views exist yet; it is attached only
     * after the pager has been set up.
     */
    private OnPageChangeListener pageChangeListener = new RedPacketPageChangeListener(this);
    private ImageView backButton;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoader.init(this);
        this.setContentView(R.layout.activity_red_packet_info);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("红包信息");
        viewPager = (ViewPager) findViewById(R.id.red_packet_info_page);
        backButton = (ImageView) findViewById(R.id.back_img_btn);
        backButton.setOnClickListener(new RedPacketInfoFinishListener(this));

        // Index 0, the page opened first by setCurrentItem(0), is the received page, and index 1
        // is the sent page.
        fragments.add(new ReciveRedPacketFragment());
        fragments.add(new SendRedPacketFragment());
        viewPager.setAdapter(new IndexFragmentPagerAdapter(
                this.getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // With two fragments the limit is 1, so the neighbouring page stays alive and both pages
        // keep their state while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setOnPageChangeListener(pageChangeListener);

        receiveTab = (RadioButton) findViewById(R.id.receive_tab);
        sendTab = (RadioButton) findViewById(R.id.send_tab);
        receiveTab.setOnClickListener(new ShowFirstTabListener(this));
        sendTab.setOnClickListener(new ShowSecondTabListener(this));
    }
}
