/*
 * Editor screen for a circle's name. It prefills the text box from the name extra and leaves
 * closing and saving to listeners that receive this activity.
 */
package com.calsania.quanzi.android.activity.circle;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;

public class CircleNameModifyActivity extends BaseActivity {
    EditText nameEdit;
    private TextView titleView;
    private ImageView confirmButton;
    private ImageView backButton;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cir_modify_name);
        nameEdit = (EditText) findViewById(R.id.cir_modify_name_edit);

        titleView = (TextView) findViewById(R.id.circle_info_more_name);
        backButton = (ImageView) findViewById(R.id.circle_info_more);
        titleView.setText("圈子名称");
        confirmButton = (ImageView) findViewById(R.id.circle_save);

        backButton.setOnClickListener(new CircleNameCloseListener(this));

        // The intent must carry extras. A missing name closes the screen instead of showing an
        // empty box.
        name = getIntent().getExtras().getString("name");

        if (name != null) {
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());
        } else finish();

        // This still runs after finish, because finish only schedules the close and does not
        // return from onCreate.
        confirmButton.setOnClickListener(new CircleNameSaveListener(this));

    }

}
