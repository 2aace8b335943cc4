/*
 * Shows the signed-in user's circles in a pull-to-refresh expandable list, grouped into
 * recommended, built and joined circles. A header holds links to other circle screens, and a
 * second header switches between loading, empty (failed) and placeholder views. loadCircles starts
 * PersonCircleLoadTask with this fragment. The task and its related classes call back into
 * groupCircles, showList, showEmpty and showPlaceholder. groupedCircles and groupTitles are
 * parallel lists read through the adapter, so each change to them is followed by
 * notifyDataSetChanged.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.activity.circle.CommunityCircleActivity;
import com.calsania.quanzi.android.activity.circle.HotCircleActivity;
import com.calsania.quanzi.android.activity.circle.NearByCircleActivity;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.ScreenUtils;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人圈子列表选项卡片段
 *
 */
public class PersonCircleListFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * 加载布局
	 */
	private View loadingView;
	/**
	 * 占位布局
	 */
	private View placeholderView;
	/**
	 * 加载失败布局
	 */
	private View emptyView;

	/**
	 * 附近的圈子布局
	 */
	private LinearLayout nearByLayout;
	/**
	 * 数据统计布局
	 */
	private LinearLayout dataIndexLayout;
	/**
	 * 社区圈子布局
	 */
	private LinearLayout communityLayout;
	/**
	 * 热门圈子超链接
	 */
	private TextView hotCircleLink;
	/**
	 * 重新加载
	 */
	private TextView reloadButton;
	PullToRefreshExpandableListView refreshList;
	private String myUserId;

	/**
	 * Index i of groupedCircles belongs with title i of groupTitles; the two lists are always
	 * cleared and filled together.
	 */
	List<List<CircleVO>> groupedCircles=new ArrayList<List<CircleVO>>();
	List<String> groupTitles=new ArrayList<String>();
	public static List<CircleVO> circles=new ArrayList<CircleVO>();
	
	/**
	 * Read again on every loadCircles call, so a newer location from UserSession is picked up on
	 * refresh.
	 */
	private String[] location;
	/**
	 * 调整布局高度
	 */
	private void adjustLayoutHeights(){
		RelativeLayout.LayoutParams loadingLayoutParams=(RelativeLayout.LayoutParams) loadingView.getLayoutParams();
		RelativeLayout.LayoutParams emptyLayoutParams=(RelativeLayout.LayoutParams) emptyView.getLayoutParams();
		RelativeLayout.LayoutParams placeholderLayoutParams=(RelativeLayout.LayoutParams) placeholderView.getLayoutParams();
		int screenHeight=ScreenUtils.getScreenHeight(getActivity().getWindow());
		int statusHeight=ScreenUtils.getStatusBarHeight(getActivity().getApplicationContext());
		// A zero result from getStatusBarHeight is replaced by 50px so the subtraction still
		// leaves room for the bar.
		if(statusHeight==0){
			statusHeight=50;
		}
		statusHeight=DensityUtil.toDp(getActivity().getApplicationContext(), statusHeight);
		int compHeight=250;
		// The status bar height in dp plus 250dp is converted to px and then taken from the
		// screen height. For a status bar of 50px at density 2, that is 25 plus 250, which gives 550.
		compHeight=DensityUtil.toPx(getActivity().getApplicationContext(), statusHeight+compHeight);
		loadingLayoutParams.height=screenHeight-compHeight;
		emptyLayoutParams.height=screenHeight-compHeight;
		placeholderLayoutParams.height=screenHeight-compHeight;
		loadingView.setLayoutParams(loadingLayoutParams);
		emptyView.setLayoutParams(emptyLayoutParams);
		placeholderView.setLayoutParams(placeholderLayoutParams);
	}
	/**
	 * 分组
	 */
	void groupCircles(List<CircleVO> list){
		groupedCircles.clear();
		groupTitles.clear();
		
		List<CircleVO> myBuild=new ArrayList<CircleVO>();
		List<CircleVO> myJoin=new ArrayList<CircleVO>();
		List<CircleVO> comm=new ArrayList<CircleVO>();
		
		for(int i=0;i<list.size();i++){
			CircleVO circleVO=list.get(i);
			// The null check comes first because comparing a null mark with 1 would unbox it and
			// throw.
			if(circleVO.mark!=null&&circleVO.mark==1){
				comm.add(circleVO);
			}else if(myUserId.equals(circleVO.buildId)){
				myBuild.add(circleVO);
			}else {
				myJoin.add(circleVO);
			}
		}
		// Empty groups are skipped, so group positions shift. For example, one recommended and two
		// built circles give two groups titled "推荐圈子(1)" and "我建立的圈子(2)", with no joined group.
		if(comm.size()>0){
			groupedCircles.add(comm);
			groupTitles.add(String.format("推荐圈子(%s)", comm.size()));
		}
		if(myBuild.size()>0){
			groupedCircles.add(myBuild);
			groupTitles.add(String.format("我建立的圈子(%s)", myBuild.size()));
		}
		if(myJoin.size()>0){
			groupedCircles.add(myJoin);
			groupTitles.add(String.format("我加入的圈子(%s)", myJoin.size()));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Used when the user has no circles: it clears the groups and shows the placeholder with its
	 * link to hot circles.
	 */
	final void showPlaceholder(){
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		placeholderView.setVisibility(View.VISIBLE);
		groupedCircles.clear();
		groupTitles.clear();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Changes only visibility; the groups must already be filled by groupCircles.
	 */
	final void showList(){
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		placeholderView.setVisibility(View.GONE);
	}
	
	/**
	 * Failure state: it clears the list and shows the view whose retry button calls
	 * loadCircles(false).
	 */
	final void showEmpty(){
		groupedCircles.clear();
		groupTitles.clear();
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		placeholderView.setVisibility(View.GONE);
	}
	
	private void showLoading(){
		groupedCircles.clear();
		groupTitles.clear();
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		placeholderView.setVisibility(View.GONE);
	}
	/**
	 * 加载圈子
	 * @param isRefresh，是否是刷新
	 */
	public void loadCircles(boolean isRefresh){
		if(!isRefresh){
			showLoading();
		}
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId",myUserId));
		location=new UserSession(getActivity()).getLocation();
		if(location!=null){
			params.add(new BasicNameValuePair("latitude", location[0]));
			params.add(new BasicNameValuePair("longitude", location[1]));
		}
		PersonCircleLoadTask task=new PersonCircleLoadTask(this,getActivity(), "/circle/findcirclebyuserfocus", params,isRefresh);
		task.execute();
	}
	/**
	 * 刷新监听器
	 */
	PullToRefreshBase.OnRefreshListener<ExpandableListView> refreshListener=new PersonCircleRefreshListener(this);
	/**
	 * 适配器
	 */
	private BaseExpandableListAdapter adapter=new PersonCircleExpandableAdapter(this);
	
	@Override
	public void onClick(View view) {
		// Views are told apart by comparing ids with the bound views, so all five views must be
		// bound before any click arrives.
		int id=view.getId();
		Intent intent;
		if(id==nearByLayout.getId()){
			intent=new Intent(getActivity(),NearByCircleActivity.class);
			startActivity(intent);
		}else if(id==dataIndexLayout.getId()){
			intent=new Intent(getActivity(),CircleDataIndexActivity.class);
			intent.putExtra("type_key", 3);
			startActivity(intent);
		}else if(id==communityLayout.getId()){
			intent=new Intent(getActivity(),CommunityCircleActivity.class);
			startActivity(intent);
		}else if(id==reloadButton.getId()){
			// Retry after a failure is a full reload, so the loading view replaces the error view.
			loadCircles(false);
		}else if(id==hotCircleLink.getId()){
			intent=new Intent(getActivity(),HotCircleActivity.class);
			startActivity(intent);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		myUserId=new UserSession(getActivity()).getUserId();
		LayoutInflater headerInflater=LayoutInflater.from(getActivity());
		// Inflated without a parent because the view is added later as a list header.
		View headerView=headerInflater.inflate(R.layout.app_circle_head_view, null);
		View contentView=inflater.inflate(R.layout.layout_circle_list, container, false);
		refreshList=(PullToRefreshExpandableListView) contentView.findViewById(R.id.pull_to_refresh_list);
		
		nearByLayout=(LinearLayout) headerView.findViewById(R.id.near_by_circle_link);
		communityLayout=(LinearLayout) headerView.findViewById(R.id.public_comminuty_circle);
		dataIndexLayout=(LinearLayout) headerView.findViewById(R.id.circle_data_index_link);
		
		// Despite its name, this view is added as the second header (below), so the state views
		// sit between the links and the circle groups.
		View footerView=headerInflater.inflate(R.layout.app_layout_loading_item, null);
		loadingView=footerView.findViewById(R.id.loading_layout);
		emptyView=footerView.findViewById(R.id.load_error_layout);
		placeholderView=footerView.findViewById(R.id.placeholder_item);
		// Must run after the three state views are found, since it reads and sets their layout
		// params.
		adjustLayoutHeights();
		hotCircleLink=(TextView) footerView.findViewById(R.id.placeholder_hot_circle_link);
		reloadButton=(TextView) footerView.findViewById(R.id.load_error_retry_view);
		Spanned hotLink=Html.fromHtml("你还没有加入的圈子呢，<font color='#0000ff'>马上去！</font>");
		hotCircleLink.setText(hotLink);
		nearByLayout.setOnClickListener(this);
		dataIndexLayout.setOnClickListener(this);
		communityLayout.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		hotCircleLink.setOnClickListener(this);
		refreshList.getRefreshableView().addHeaderView(headerView);
		refreshList.getRefreshableView().addHeaderView(footerView);
		refreshList.getRefreshableView().setAdapter(adapter);
		// Only pull-down refresh is enabled; there is no pull-up loading.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshList.setOnRefreshListener(refreshListener);
		
		// The first load shows the loading view, not the refresh indicator.
		loadCircles(false);
		
		return contentView;
	}
	
}
