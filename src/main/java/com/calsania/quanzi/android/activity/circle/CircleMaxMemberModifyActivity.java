/*
 * Editor screen for a circle's member ceiling. It prefills the text box from the ceiling int extra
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

public class CircleMaxMemberModifyActivity extends BaseActivity {
    EditText ceilingEdit;
    private TextView titleView;
    private ImageView confirmButton;
    private ImageView backButton;
    private String ceilingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cir_modify_ceiling);

        ceilingEdit = (EditText) findViewById(R.id.cir_modify_ceiling_edit);

        titleView = (TextView) findViewById(R.id.circle_info_more_name);
        backButton = (ImageView) findViewById(R.id.circle_info_more);
        titleView.setText("人数上限");
        confirmButton = (ImageView) findViewById(R.id.circle_save);

        backButton.setOnClickListener(new CircleMaxMemberCloseListener(this));
        Intent ceiling_intent = this.getIntent();
        Bundle cir_ceiling_bundle = ceiling_intent.getExtras();

        // A missing or non-int ceiling extra gives the default 50, so the box always starts with a
        // number. The extras bundle itself must not be null.
        ceilingText = String.valueOf(cir_ceiling_bundle.getInt("ceiling", 50));
        ceilingEdit.setText(ceilingText);
        // The cursor goes to the end. For example, the text 50 puts it at index 2.
        ceilingEdit.setSelection(ceilingText.length());
        confirmButton.setOnClickListener(new CircleMaxMemberSaveListener(this));
    }

}
