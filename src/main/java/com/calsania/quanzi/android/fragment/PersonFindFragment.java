/*
 * Offers three links: nearby posts, hot circles and recommended friends. Each link opens its
 * activity and passes the location stored in UserSession as latitude and longitude extras. The
 * location is read once in onCreateView and reused for every later click.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.circle.HotCircleActivity;
import com.calsania.quanzi.android.activity.circle.RecommendFriendActivity;
import com.calsania.quanzi.android.activity.garreza.GarreZaNearByActivity;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.UserSession;

/**
 * 个人发现片段
 *
 */
public class PersonFindFragment extends BaseFragment implements View.OnClickListener{
	private LinearLayout nearByGarreZaLayout;
	private LinearLayout hotCircleLayout;
	private LinearLayout recommendFriendLayout;
	/**
	 * Index 0 is sent as latitude and index 1 as longitude; it is not read again after
	 * onCreateView.
	 */
	private String[] location;
	
	@Override
	public void onClick(View view) {
		Intent intent;
		if(nearByGarreZaLayout.getId()==view.getId()){
			intent=new Intent(getActivity(),GarreZaNearByActivity.class);
			intent.putExtra("latitude", location[0]);
			intent.putExtra("longitude", location[1]);
			startActivity(intent);
		}else if(hotCircleLayout.getId()==view.getId()){
			intent=new Intent(getActivity(),HotCircleActivity.class);
			intent.putExtra("latitude", location[0]);
			intent.putExtra("longitude", location[1]);
			startActivity(intent);
		}else if(recommendFriendLayout.getId()==view.getId()){
			intent=new Intent(getActivity(),RecommendFriendActivity.class);
			intent.putExtra("latitude", location[0]);
			intent.putExtra("longitude", location[1]);
			startActivity(intent);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View contentView=inflater.inflate(R.layout.layout_person_find, container, false);
		location=new UserSession(getActivity()).getLocation();
		// The generic ids body_link_1 to body_link_3 map, in order, to nearby posts, hot circles
		// and recommended friends.
		nearByGarreZaLayout=(LinearLayout) contentView.findViewById(R.id.body_link_1);
		hotCircleLayout=(LinearLayout) contentView.findViewById(R.id.body_link_2);
		recommendFriendLayout=(LinearLayout) contentView.findViewById(R.id.body_link_3);
		nearByGarreZaLayout.setOnClickListener(this);
		hotCircleLayout.setOnClickListener(this);
		recommendFriendLayout.setOnClickListener(this);
		return contentView;
	}
}
