/*
 * Reads the device's phone contacts, keeps numbers that match an 11-digit mobile pattern, and asks
 * the server (/userlist/findbycontact) which of them belong to registered users. The reply goes to
 * showContacts. There, contacts the server knows form a "joined" group that takes the local
 * display names, and the local contacts left over form a sorted "not joined" group. The group
 * lists are the same instances held by ContactGroupAdapter, so they are cleared and refilled in
 * place, never replaced. showLoading, showError and showGroupList switch between the three
 * mutually exclusive panes.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.adapter.ContactGroupAdapter;
import com.calsania.quanzi.android.entity.vo.ContactVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ToastUtil;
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

public class Contact extends BaseActivity implements OnClickListener {

	private TextView titleText;
	private LinearLayout errorLayout;
	private TextView reloadButton;
	private TextView errorText;
	private LinearLayout loadingLayout;
	private GroupListView groupList;
	private ImageView backButton;
	private ContactGroupAdapter contactAdapter;
	/**
	 * The projection order matters: index 0 is read as the name and index 1 as the number in
	 * loadContacts.
	 */
	private final String[] contactColumns = new String[] {
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER };
	private List<List<ContactVO>> contactGroups = new ArrayList<List<ContactVO>>();
	private List<String> groupTitles = new ArrayList<String>();
	private List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	/**
	 * Holds the local contacts whose numbers match; showContacts removes the ones the server
	 * recognises.
	 */
	private List<ContactVO> localContacts = new ArrayList<ContactVO>();

	private void loadContacts() {
		showLoading();
		// All four lists are cleared first, so pressing reload does not duplicate groups or
		// request parameters.
		requestParams.clear();
		localContacts.clear();
		contactGroups.clear();
		groupTitles.clear();
		ContentResolver resolver = getContentResolver();
		Cursor contactCursor = resolver.query(Phone.CONTENT_URI,
				contactColumns, null, null, null);
		if (contactCursor != null && contactCursor.getCount() != 0) {
			while (contactCursor.moveToNext()) {
				String phone = contactCursor.getString(
						contactCursor.getColumnIndex(contactColumns[1]))
						.replaceAll("\\s*", "");
				// The number must be exactly 11 digits, 1 followed by 3, 4, 5, 7 or 8:
				// "13800000000" passes, "+8613800000000" and "12345678901" do not.
				Pattern p = Pattern.compile("^1(3|5|7|8|4)\\d{9}");
				Matcher m = p.matcher(phone);
				if (m.matches()) {
					// Each match adds another repeated "numbers" parameter; duplicate numbers are
					// kept in the same order as localContacts.
					requestParams.add(new BasicNameValuePair("numbers", phone));
					localContacts
							.add(new ContactVO(contactCursor
									.getString(contactCursor
											.getColumnIndex(contactColumns[0])),
									phone));
				}
			}
			// The userId is added after the numbers, and the request is still sent when no number
			// matched.
			requestParams.add(new BasicNameValuePair("userId",	new UserSession(this).getUserId()));
			new ContactLoadTask(this, this, "/userlist/findbycontact", requestParams).execute();
		} else {
			ToastUtil.show(this, "获取联系人失败！");
			showError("获取联系人失败！");
		}
		if (contactCursor != null)
			contactCursor.close();

	}

	void showError(final String err) {

		loadingLayout.setVisibility(View.GONE);
		groupList.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		errorText.setText(err);
	}

	/**
	 * For local A=13800000000 and B=13900000000 with the server returning 13800000000, the result
	 * is "joined (1)" holding that entry named A, and "not joined (1)" holding B. If two local
	 * contacts share a number, both are removed and the server entry keeps the later name. A null
	 * list skips the joined group, so only one group is shown.
	 */
	void showContacts(List<ContactVO> contacts) {
		if (contacts != null) {
			groupTitles
					.add(String.format("已加入应用的联系人(%s)", contacts.size()));
			Iterator<ContactVO> iterator = localContacts.iterator();
			while (iterator.hasNext()) {
				ContactVO localContact = iterator.next();
				for (int i = 0; i < contacts.size(); i++) {
					if (localContact.phone.equals(contacts.get(i).phone)) {
						contacts.get(i).name = localContact.name;
						iterator.remove();
						break;
					}
				}
			}
			contactGroups.add(contacts);
		}
		groupTitles.add(String.format("未加入应用的联系人(%s)", localContacts.size()));
		// The ordering comes from ContactVO's own comparison.
		Collections.sort(localContacts);
		contactGroups.add(localContacts);
		// The adapter reads the shared lists, so this redraws both groups.
		contactAdapter.notifyDataSetChanged();
	}

	private void showLoading() {
		groupList.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void showGroupList() {
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		groupList.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Ids are compared rather than views; the reload button reruns the whole read and request.
		if(v.getId() == backButton.getId()) {
			finish();
		}else if(v.getId() == reloadButton.getId()) {
			loadContacts();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		errorLayout = (LinearLayout) findViewById(R.id.llayout_load_error);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		errorText = (TextView) findViewById(R.id.text_info);
		reloadButton = (TextView) findViewById(R.id.text_reload);
		reloadButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("联系人列表");
		groupList = (GroupListView) findViewById(R.id.contact_list);
		// The adapter gets the live lists that loadContacts and showContacts change.
		contactAdapter = new ContactGroupAdapter(groupList, contactGroups, groupTitles);
		groupList.setAdapter(contactAdapter);
		loadContacts();
	}

}
