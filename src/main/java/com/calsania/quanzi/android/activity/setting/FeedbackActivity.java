/*
 * Collects feedback text and posts it with the signed-in user's id, and a FeedbackSubmitCallback
 * runs the request and reports the outcome. The activity handles clicks for both the submit and
 * back buttons.
 */
package com.calsania.quanzi.android.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	private EditText contentEdit;
	private Button submitButton;
	private ImageView backButton;
	/**
	 * Request path passed to the callback's execute together with the form parameters.
	 */
	private final String feedbackPath = "/feedback/add";
	/**
	 * Read once from UserSession in onCreate and sent as the userDetailModel.id parameter on every
	 * submission.
	 */
	private String userId;

	public void submitFeedback() {
		Editable s = contentEdit.getText();
		// Null or zero-length input shows a toast and sends nothing; otherwise the text is trimmed
		// before it becomes the content parameter.
		if (s != null && s.length() != 0) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("content", s.toString().trim()));
			params.add(new BasicNameValuePair("userDetailModel.id", userId));
			new FeedbackSubmitCallback(this).execute(feedbackPath, params);
		} else {
			ToastUtil.show(this, "内容不可为空");
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons route here, so the branch is picked by comparing view ids; any other view
		// is ignored.
		if (v.getId() == submitButton.getId()) {
			submitFeedback();
		} else if (v.getId() == backButton.getId()) {
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserSession session = new UserSession(this);
		userId = session.getUserId();
		this.setContentView(R.layout.feedback);
		backButton = (ImageView) findViewById(R.id.header_left_back_button);
		backButton.setOnClickListener(this);
		contentEdit = (EditText) this.findViewById(R.id.feedback_context_edit);
		submitButton = (Button) findViewById(R.id.feedback_submit_button);
		submitButton.setOnClickListener(this);
	}

}
