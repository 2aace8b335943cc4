/*
 * Shows one user's profile fields in a form inflated from user_info. onCreateView inflates the
 * layout and binds each widget once. setUserDetail then copies a UserDetailVO into those widgets,
 * so it must run only after the view exists; before that every widget field is still null. The
 * fragment keeps the last object it was given in userDetail and never reads the widgets back.
 */
package com.calsania.quanzi.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.DateUtil;

public class MyDataFragment extends BaseFragment {

	private EditText signatureEdit;
	private EditText nickNameEdit;
	private TextView birthText;
	private EditText genderEdit;
	private EditText schoolEdit;
	private TextView occupationText;
	private TextView jobIntentionText;
	private TextView educationText;
	private TextView cityText;
	private TextView contactWayText;
	private TextView workExperienceText;
	private EditText selfDescriptionEdit;

	/**
	 * Holds the last profile passed to setUserDetail and is replaced on each call.
	 */
	private UserDetailVO userDetail;

	/**
	 * Looks up each widget by id in the inflated view. The casts assume the layout declares those
	 * ids with matching widget types.
	 */
	private void bindViews(View view) {
		signatureEdit = (EditText) view.findViewById(R.id.et_signature);
		nickNameEdit = (EditText) view.findViewById(R.id.et_nickName);
		birthText = (TextView) view.findViewById(R.id.tv_birth);
		genderEdit = (EditText) view.findViewById(R.id.et_gender);
		cityText = (TextView) view.findViewById(R.id.tv_city);
		schoolEdit = (EditText) view.findViewById(R.id.et_school);
		occupationText = (TextView) view.findViewById(R.id.tv_occupation);
		educationText = (TextView) view.findViewById(R.id.tv_education);
		jobIntentionText = (TextView) view.findViewById(R.id.tv_jobIntension);
		contactWayText = (TextView) view.findViewById(R.id.tv_contactWay);
		workExperienceText = (TextView) view.findViewById(R.id.tv_workExperience);
		selfDescriptionEdit = (EditText) view.findViewById(R.id.et_selfDescription);

	}

	public void setUserDetail(UserDetailVO user) {
		this.userDetail = user;
		signatureEdit.setText(userDetail.signature);

		// Nickname and gender are written only when present. A later call with a null value
		// therefore leaves the previous call's text in place, while the other fields are
		// overwritten.
		if (userDetail.nickName != null) {
			nickNameEdit.setText(userDetail.nickName);
		}
		if (userDetail.gender != null) {
			genderEdit.setText(userDetail.gender);
		}
		// Birth is formatted through DateUtil when set. Otherwise null is passed, which a TextView
		// shows as empty text.
		String birthString = null;
		if (userDetail.birth != null) {
			birthString = DateUtil.formatDateDefault(userDetail.birth);
			birthText.setText(birthString);
		} else {
			birthText.setText(birthString);
		}
		
		cityText.setText(userDetail.city);
		schoolEdit.setText(userDetail.school);
		occupationText.setText(userDetail.occupation);
		educationText.setText(userDetail.education);
		jobIntentionText.setText(userDetail.jobIntension);
		contactWayText.setText(userDetail.contactWay);
		workExperienceText.setText(userDetail.workExperience);
		selfDescriptionEdit.setText(userDetail.selfDescription);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.user_info, container, false);
		bindViews(v);
		return v;
	}
}
