/*
 * Checks that the contact screen matches the seeded address book against registered users. Members
 * are listed under their app nickname with the book name beside them, and everyone else goes under
 * a second header. Reloading must rebuild the list rather than append to it.
 */
package com.calsania.quanzi.android.activity.me;

import static org.junit.Assert.*;
import android.view.View;
import android.widget.*;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	@Test
	public void contactsSplitIntoMembersUnderTheirBookNameAndOthersAndReloadDoesNotDuplicateThem() {
		String me = TestSupport.newUser("通讯录"), friend = TestSupport.newUser("老同学");
		String phone = (String) TestSupport.backend().find("users", "id", friend).get("phone");
		// The friend's number is split by a space after three digits, so matching must look past
		// the space; three entries end as four rows, two headers plus one of each kind, so one
		// entry lands in neither group.
		Object[][] book = {{"张三", phone.substring(0, 3) + " " + phone.substring(3)}, {"李四", "13712345678"}, {"座机", "0931123456"}};
		AddFriendActivity hub = (AddFriendActivity) MyHomePageTest.fromMe(me, R.id.add_friend_layout);
		// The book is seeded before the screen opens so its first load reads it.
		TestSupport.contacts(book);
		hub.findViewById(R.id.add_friend_layout_contact).performClick();
		Contact contact = (Contact) TestSupport.next(hub);
		ListView list = (ListView) contact.findViewById(R.id.contact_list);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals(List.of("已加入应用的联系人(1)", "未加入应用的联系人(1)"), List.of(list.getAdapter().getItem(0), list.getAdapter().getItem(2)));
		TestSupport.idleFor(100);
		View member = TestSupport.row(list, R.id.contact_name_view, "老同学");
		// A member row shows the app nickname in the name view and the book name in the view with
		// the phone id.
		assertEquals("张三", ((TextView) member.findViewById(R.id.contact_phone_view)).getText().toString());
		// Reloading does not duplicate the groups.
		TestSupport.contacts(book);
		contact.findViewById(R.id.text_reload).performClick();
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 4 && list.getVisibility() == View.VISIBLE);
	}
}
