/*
 * Editor screen for a circle's introduction. It prefills the text box from the circleIntro extra
 * and leaves closing and saving to listeners that receive this activity.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;

public class CircleIntroModifyActivity extends BaseActivity {
    EditText introEdit;
    private TextView titleView;
    private ImageView confirmButton;
    private ImageView backButton;
    private String intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cir_modify_intro);
        introEdit = (EditText) findViewById(R.id.cir_modify_intro_edit);

        titleView = (TextView) findViewById(R.id.circle_info_more_name);
        backButton = (ImageView) findViewById(R.id.circle_info_more);
        titleView.setText("圈子介绍");
        confirmButton = (ImageView) findViewById(R.id.circle_save);
        backButton.setOnClickListener(new CircleIntroCloseListener(this));

        Intent intro_intent = this.getIntent();
        Bundle cir_intro_bundle = intro_intent.getExtras();
        // getExtras is dereferenced directly, so the launching intent must carry extras. A missing
        // circleIntro simply leaves the box empty.
        intro = cir_intro_bundle.getString("circleIntro");
        if (intro != null) {
            introEdit.setText(intro);
            // The cursor goes after the last character. For example, a 12-character introduction
            // puts it at index 12.
            introEdit.setSelection(intro.length());
        }

        // The save listener receives this activity and reads introEdit, which is package-visible
        // for that use.
        confirmButton.setOnClickListener(new CircleIntroSaveListener(this));

    }

}
