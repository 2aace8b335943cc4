/*
 * Reacts to the cover style radio group of CreateCircleStep4Activity. The first style uses a
 * built-in cover image, and the second opens the avatar dialog.
 */
package com.calsania.quanzi.android.activity.circle;

import android.graphics.BitmapFactory;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.calsania.quanzi.android.R;

class CoverStyleChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CreateCircleStep4Activity activity;

    CoverStyleChangeListener(CreateCircleStep4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.radio_style1:
            // The built-in drawable is both shown as the background and decoded into avatarBitmap,
            // so the activity holds a bitmap without going through any dialog.
            ViewCompat.setBackground(activity.avatarImage, activity
                    .getResources().getDrawable(R.drawable.bg_cover_jianzhubian));
            activity.avatarBitmap = BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.bg_cover_jianzhubian);
            break;
        case R.id.radio_style2:
            ViewCompat.setBackground(activity.avatarImage, activity
                    .getResources().getDrawable(R.drawable.bg_backlist_add));
            // This case only sets a placeholder background and opens the dialog; it does not touch
            // avatarBitmap.
            activity.showAvatarDialog();
            break;
        default:
            break;
        }

    }
}
