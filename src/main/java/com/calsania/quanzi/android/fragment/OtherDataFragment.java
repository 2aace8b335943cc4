/*
 * Shows another user's profile details in text views; the detail can arrive before or after the
 * view exists. setUserDetail stores the detail and fills the views only once onCreateView has
 * bound them, and onCreateView fills them itself if a detail is already stored.
 */
package com.calsania.quanzi.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.DateUtil;

/**
 * 
 *	他人资料选项卡片段
 */
public class OtherDataFragment extends BaseFragment {
	private TextView signatureView;
	private TextView nickNameView;
	private TextView birthView;
	private TextView genderView;
	private TextView emotionView;
	private TextView cityView;
	private TextView schoolView;
	
	/**
	 * Set once by the first non-null detail passed to setUserDetail; later calls are ignored, so a
	 * second detail never replaces it.
	 */
	private UserDetailVO userDetail;
	
	/**
	 * Needs a non-null userDetail and bound views; a null field leaves that view's text as the
	 * layout set it, so no field is ever cleared.
	 */
	private void fillDetail(){
		if(userDetail.signature!=null){
			signatureView.setText(userDetail.signature);
		}
		if(userDetail.birth!=null){
			// The birth value is formatted through DateUtil.formatDateDefault rather than shown
			// raw.
			birthView.setText(DateUtil.formatDateDefault(userDetail.birth));
		}
		if(userDetail.nickName!=null){
			nickNameView.setText(userDetail.nickName);
		}
		if(userDetail.gender!=null){
			genderView.setText(userDetail.gender);
		}
		if(userDetail.emotion!=null){
			emotionView.setText(userDetail.emotion);
		}
		if(userDetail.school!=null){
			schoolView.setText(userDetail.school);
		}
		if(userDetail.city!=null){
			cityView.setText(userDetail.city);
		}
	}
	public void setUserDetail(UserDetailVO detail){
		if(userDetail==null&&detail!=null){
			userDetail=detail;
			// Fill now only if the text views are bound; otherwise onCreateView fills them.
			if(signatureView!=null){
				fillDetail();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View contentView=inflater.inflate(R.layout.fragment_layout_user_detail, container, false);
		signatureView=(TextView) contentView.findViewById(R.id.text_user_signature);
		nickNameView=(TextView) contentView.findViewById(R.id.text_user_nickname);
		birthView=(TextView) contentView.findViewById(R.id.text_user_birth);
		genderView=(TextView) contentView.findViewById(R.id.text_user_gender);
		emotionView=(TextView) contentView.findViewById(R.id.text_user_emotion);
		cityView=(TextView) contentView.findViewById(R.id.text_user_city);
		schoolView=(TextView) contentView.findViewById(R.id.text_user_school);
		// Covers the case where setUserDetail ran before the view existed and therefore skipped
		// filling.
		if(userDetail!=null){
			fillDetail();
		}
		return contentView;
	}
}
