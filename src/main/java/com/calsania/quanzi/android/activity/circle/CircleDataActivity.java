/*
 * Read-only screen that shows a circle's details, taken from a serialized CircleVO in the
 * launching intent. onCreate finishes at once if the extra is missing. Otherwise it looks up the
 * views, fills them through bindCircle and wires the back button. bindCircle uses a rounded
 * built-in image when there is no head image, hides the distance and address rows with their
 * dividers when those values are absent, and shows a fixed label when the builder is missing.
 */
package com.calsania.quanzi.android.activity.circle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DateUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.RoundBitmapUtils;
import com.calsania.quanzi.android.util.UserSession;

public class CircleDataActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the CircleVO. It is read back with
     * getSerializableExtra.
     */
    public static String EXTRA_CIRCLE_VO = "circleVO";
    private ImageView headImageView;
    private TextView introduceView;
    private TextView peopleCountView;
    private TextView circleCountView;
    private TextView distanceView;
    private TextView addressView;
    private TextView builderView;
    private TextView buildDateView;
    private TextView classesView;
    private TextView nameView;
    private ImageView moreView;

    private RelativeLayout distanceLayout;
    private RelativeLayout addressLayout;
    private View distanceDivider;
    private View addressDivider;

    private View loadingView;

    private String[] themeNames;
    private CircleVO circle;

    /**
     * Requires circle and all views to be set. peopleCount and circleCount are dereferenced with
     * toString, so both must be present.
     */
    private void bindCircle() {
        if (circle.headImg == null) {
            Bitmap roundPic = RoundBitmapUtils.toRoundBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.chartlet));
            headImageView.setImageBitmap(roundPic);
        } else {
            // The remote URL is BASE_URL, then /uploads/circleImages/, then headImg. For example,
            // headImg a.png gives BASE_URL/uploads/circleImages/a.png.
            ImageLoader.displayImage(ApiTask.BASE_URL + "/uploads/circleImages/" + circle.headImg, headImageView);
        }

        introduceView.setText(circle.introduce);

        peopleCountView.setText(circle.peopleCount.toString());
        circleCountView.setText(circle.circleCount.toString());

        if (circle.distance != null) {
            distanceView.setText(circle.distance);
        } else {
            distanceLayout.setVisibility(View.GONE);
            distanceDivider.setVisibility(View.GONE);
        }

        // A real null and the literal text null both count as missing, and either one hides the
        // address row and its divider.
        if (circle.address != null && !"null".equals(circle.address)) {
            addressView.setText(circle.address);
        } else {
            addressLayout.setVisibility(View.GONE);
            addressDivider.setVisibility(View.GONE);
        }

        if (circle.builder != null) {
            builderView.setText(circle.builder);
        } else {
            // A null builder is shown as 社区管理员 rather than left blank.
            builderView.setText("社区管理员");
        }

        buildDateView.setText(DateUtil.formatDate(circle.buildDate));

        nameView.setText(circle.name);
        classesView.setText(circle.classes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSession userSession = new UserSession(this);
        // The location array from the session is only stored in themeNames here.
        themeNames = userSession.getLocation();
        setContentView(R.layout.activity_cir_data);

        // Returning right after finish skips every view lookup, so bindCircle never runs with a
        // null circle.
        circle = (CircleVO) getIntent().getSerializableExtra(EXTRA_CIRCLE_VO);
        if (circle == null) {
            finish();
            return;
        }
        headImageView = (ImageView) findViewById(R.id.circle_data_image);
        introduceView = (TextView) findViewById(R.id.circle_data_introduce);
        peopleCountView = (TextView) findViewById(R.id.circle_data_current_people);
        circleCountView = (TextView) findViewById(R.id.circle_data_total_people);
        distanceView = (TextView) findViewById(R.id.circle_data_distant);
        addressView = (TextView) findViewById(R.id.circle_data_location);
        builderView = (TextView) findViewById(R.id.circle_data_founder);
        buildDateView = (TextView) findViewById(R.id.circle_data_time);
        nameView = (TextView) findViewById(R.id.circle_info_more_name);
        moreView = (ImageView) findViewById(R.id.circle_info_more);
        classesView = (TextView) findViewById(R.id.circle_data_age_scope);

        distanceLayout = (RelativeLayout) findViewById(R.id.circle_data_diatant_item);
        addressLayout = (RelativeLayout) findViewById(R.id.circle_data_location_item);
        distanceDivider = findViewById(R.id.circle_data_divider_distant);
        addressDivider = findViewById(R.id.circle_data_divider_location);

        loadingView = findViewById(R.id.circle_loading);
        // The loading view is shown and then hidden within this same onCreate call, so it is
        // hidden once binding returns.
        loadingView.setVisibility(View.VISIBLE);
        // 绑定圈子信息
        bindCircle();

        loadingView.setVisibility(View.GONE);

        moreView.setOnClickListener(new CircleDataBackListener(this));

    }

}
