/*
 * Reads the phone's contacts and splits them into those who have an app account and those who
 * don't, shown as two groups. loadContacts keeps numbers that match an 11-digit mobile pattern and
 * sends them, with the user id, through PersonContactLoadTask. The task calls back into
 * showContacts, showError and showList. groupedContacts and groupTitles are parallel lists owned
 * by the adapter, so they are changed in place.
 */
package com.calsania.quanzi.android.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.ContactGroupAdapter;
import com.calsania.quanzi.android.entity.vo.ContactVO;
import com.calsania.quanzi.android.manager.BaseFragment;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.GroupListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 手机联系人列表选项卡片段
 *
 */
public class PersonContactFragment extends BaseFragment implements View.OnClickListener{
	private GroupListView groupListView;
	private LinearLayout loadingLayout;
	private LinearLayout errorLayout;
	private TextView errorText;
	private TextView refreshButton;
	private ContactGroupAdapter adapter;
	
	/**
	 * Projection for the contacts query: index 0 is the display name and index 1 is the number.
	 */
	private final String[] contactColumns={Phone.DISPLAY_NAME,Phone.NUMBER};
	private List<List<ContactVO>> groupedContacts=new ArrayList<List<ContactVO>>();
	private List<String> groupTitles=new ArrayList<String>();
	/**
	 * 请求参数
	 */
	private List<NameValuePair> params=new ArrayList<NameValuePair>();
	/**
	 * 手机获取的联系人
	 */
	private List<ContactVO> contactList=new ArrayList<ContactVO>();
	/**
	 * 加载手机通讯录
	 */
	private void loadContacts(){
		showLoading();
		// Old numbers, contacts and groups are cleared so a retry does not list them twice.
		params.clear();
		contactList.clear();
		groupedContacts.clear();
		groupTitles.clear();
		Cursor cursor=getActivity().getContentResolver().query(Phone.CONTENT_URI, contactColumns, null, null, null);
		// A missing cursor and a contact book with no numbers both end in the same error view.
		if(cursor==null||cursor.getCount()==0){
			showError("获取联系人失败！");
	        return ;
	    }
	    // the cursor starts before the first row, so moveToNext visits every row
	    while(cursor.moveToNext()){
	    	String phone=cursor.getString(cursor.getColumnIndex(contactColumns[1]));
	    	// Whitespace is removed before matching, so "138 0000 0000" is kept as "13800000000".
	    	// Dashes and a leading "+86" are not removed, so such numbers fail the pattern.
	    	String phoneStr=phone.replaceAll("\\s*", "");
	    	// The number must be exactly 11 digits, starting with 1 and then one of 3, 4, 5, 7 or
	    	// 8.
	    	Pattern pattern=Pattern.compile("^1(3|5|7|8|4)\\d{9}");
	    	Matcher matcher=pattern.matcher(phoneStr);
	    	if(!matcher.matches()){
	    		continue;
	    	}
	    	params.add(new BasicNameValuePair("numbers",phoneStr));
	    	contactList.add(new ContactVO(cursor.getString(cursor.getColumnIndex(contactColumns[0])),phoneStr));
	    }
	    cursor.close();
	    // The user id is appended after all numbers.
	    params.add(new BasicNameValuePair("userId",new UserSession(getActivity()).getUserId()));
	    PersonContactLoadTask task=new PersonContactLoadTask(this,getActivity(), "/userlist/findbycontact", params);
	    task.execute();
	}
	/**
	 * 显示错误
	 * @param errorStr，错误描述
	 */
	void showError(String errorStr){
		loadingLayout.setVisibility(View.GONE);
		groupListView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		errorText.setText(errorStr);
	}
	/**
	 * 显示联系人
	 */
	void showContacts(List<ContactVO> accountList){
		if(accountList!=null){
			// This count is the size of accountList, taken before matching, and matching never
			// changes that size.
			groupTitles.add(String.format("已加入应用的联系人(%s)", accountList.size()));
			Iterator<ContactVO> iterator=contactList.iterator();
			while(iterator.hasNext()){
				ContactVO contactVO=iterator.next();
				for(int i=0;i<accountList.size();i++){
					// A matched account takes the local name, and the contact leaves contactList,
					// so contactList ends with only unmatched numbers. Two local contacts with the
					// same number both match and are both removed, and the later name wins.
					if(contactVO.phone.equals(accountList.get(i).phone)){
						accountList.get(i).name=contactVO.name;
						iterator.remove();
						break;
					}
				}
			}
			groupedContacts.add(accountList);
		}
		groupTitles.add(String.format("未加入应用的联系人(%s)", contactList.size()));
		// ContactVO must be Comparable; only the not-joined group is sorted, after matching.
		Collections.sort(contactList);
		groupedContacts.add(contactList);
		adapter.notifyDataSetChanged();
	}
	/**
	 * 正在加载
	 */
	private void showLoading(){
		groupListView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 显示联系人列表
	 */
	final void showList(){
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		groupListView.setVisibility(View.VISIBLE);
	}
	/**
	 * Only the retry button is wired to this listener.
	 */
	@Override
	public void onClick(View view) {
		if(view.getId()==refreshButton.getId()){
			loadContacts();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View contentView=inflater.inflate(R.layout.layout_contact_list, container, false);
		loadingLayout=(LinearLayout) contentView.findViewById(R.id.loading_layout);
		errorLayout=(LinearLayout) contentView.findViewById(R.id.load_error_layout);
		errorText=(TextView) contentView.findViewById(R.id.load_error_info);
		refreshButton=(TextView) contentView.findViewById(R.id.load_error_retry_view);
		refreshButton.setOnClickListener(this);
		
		// The adapter's title view is hidden in this layout.
		View titleView=contentView.findViewById(R.id.group_adapter_title);
		titleView.setVisibility(View.GONE);
		groupListView=(GroupListView) contentView.findViewById(R.id.group_list);
		adapter=new ContactGroupAdapter(groupListView,groupedContacts,groupTitles);
		groupListView.setAdapter(adapter);
		loadContacts();
		return contentView;
	}
	
}
