package com.calsania.quanzi.android.activity.me;

import static com.calsania.quanzi.android.activity.me.FollowListsTest.follows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.*;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	static String[][] book = {};

	/** The phone's contacts. */
	public static class Book extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER});
			for (String[] row : book) {
				c.addRow(row);
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static String row(ListAdapter a, int position, int id) {
		return ((TextView) a.getView(position, null, new ListView(org.robolectric.RuntimeEnvironment.getApplication())).findViewById(id)).getText().toString();
	}

	@Test
	public void contactsSplitIntoMembersToFollowAndOthersToInvite() {
		String me = TestSupport.newUser("通讯录"), friend = TestSupport.newUser("老同学");
		String phone = (String) TestSupport.backend().find("users", "id", friend).get("phone");
		book = new String[][] {{"张三", phone.substring(0, 3) + " " + phone.substring(3)}, {"李四", "13712345678"}, {"座机", "0931123456"}};
		Robolectric.setupContentProvider(Book.class, "com.android.contacts");
		AddFriendActivity hub = (AddFriendActivity) MyHomePageTest.fromMe(me, R.id.add_friend_layout);
		hub.findViewById(R.id.add_friend_layout_contact).performClick();
		Contact contact = (Contact) TestSupport.next(hub);
		ListView list = (ListView) contact.findViewById(R.id.contact_list);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
		ListAdapter a = list.getAdapter();
		assertEquals("已加入应用的联系人(1)", ((TextView) a.getView(0, null, list)).getText().toString());
		assertEquals("老同学|张三|关注", row(a, 1, R.id.contact_name_view) + "|" + row(a, 1, R.id.contact_phone_view) + "|" + row(a, 1, R.id.contact_action_follow_button));
		assertEquals("未加入应用的联系人(1)", ((TextView) a.getView(2, null, list)).getText().toString());
		TextView follow = (TextView) a.getView(1, null, list).findViewById(R.id.contact_action_follow_button);
		follow.performClick();
		TestSupport.waitFor(() -> "已关注".equals(follow.getText().toString()));
		assertTrue(follows(me, friend));
		a.getView(3, null, list).findViewById(R.id.contact_action_follow_button).performClick();
		Intent sms = shadowOf(contact).getNextStartedActivity();
		assertEquals("13712345678", sms.getStringExtra("address"));
		assertTrue(sms.getStringExtra("sms_body").contains("通讯录"));
		// Reloading does not duplicate the groups.
		contact.findViewById(R.id.text_reload).performClick();
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 4 && list.getVisibility() == android.view.View.VISIBLE);
	}
}
