package com.calsania.quanzi.android.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.service.ReceiverHolder;

/**
 * Keeps tab icons, title, hot-circle button and ReceiverHolder state in step with the selected
 * page. Positions follow the fragment order in PersonDataIndexActivity.
 */
class PersonDataIndexPageListener implements OnPageChangeListener {

    final PersonDataIndexActivity activity;
    
    PersonDataIndexPageListener(PersonDataIndexActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int position) {
        // Each case sets all four tab icons so no highlight from the previous page is left behind.
        // The hot-circle button is visible only on page 0. setState gets the page index, matching
        // setState(0) in onCreate for the starting page.
        switch (position) {
        case 0:
            activity.tabIconCircle.setImageResource(R.drawable.tab_circle_highlight);
            activity.tabIconMsg.setImageResource(R.drawable.tab_msg);
            activity.tabIconContact.setImageResource(R.drawable.tab_contact);
            activity.tabIconMe.setImageResource(R.drawable.tab_me);
            
            activity.hotCircleButton.setVisibility(View.VISIBLE);
            activity.titleText.setText("圈子列表");
            ReceiverHolder.setState(0);
            break;

        case 1:
            activity.tabIconMsg.setImageResource(R.drawable.tab_msg_highlight);
            activity.tabIconMe.setImageResource(R.drawable.tab_me);
            activity.tabIconCircle.setImageResource(R.drawable.tab_list);
            activity.tabIconContact.setImageResource(R.drawable.tab_contact);
            
            activity.hotCircleButton.setVisibility(View.GONE);
            activity.titleText.setText("消息");
            ReceiverHolder.setState(1);
            break;
            
        case 2:
            activity.tabIconContact.setImageResource(R.drawable.tab_contact_highlight);
            activity.tabIconCircle.setImageResource(R.drawable.tab_list);
            activity.tabIconMsg.setImageResource(R.drawable.tab_msg);
            activity.tabIconMe.setImageResource(R.drawable.tab_me);
            
            activity.hotCircleButton.setVisibility(View.GONE);
            activity.titleText.setText("通讯录");
            ReceiverHolder.setState(2);
            break;

        case 3:
            activity.tabIconMe.setImageResource(R.drawable.tab_me_highlight);
            activity.tabIconCircle.setImageResource(R.drawable.tab_list);
            activity.tabIconMsg.setImageResource(R.drawable.tab_msg);
            activity.tabIconContact.setImageResource(R.drawable.tab_contact);
            
            activity.hotCircleButton.setVisibility(View.GONE);
            activity.titleText.setText("我");
            ReceiverHolder.setState(3);
            break;
        }
    }

}
