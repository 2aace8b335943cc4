/*
 * Tests the profile editor opened from the Me page. Each row starts a child editor, and edit fills
 * the child's first text field and confirms it. It then hands the child's result back to the
 * editor, because the activities are built separately and no result flows between them by itself.
 * Saving writes every field and the birthday to the backend users row and the session. Unchanged,
 * empty-nickname and out-of-range experience saves are refused.
 */
package com.calsania.quanzi.android.activity.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.*;
import android.view.*;
import android.widget.*;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.util.UserSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyDataEditTest {
	/**
	 * Depth-first, in child order; returns the first EditText or null, and a null makes edit fail
	 * with a NullPointerException.
	 */
	static EditText firstEdit(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
			if (e != null) {
				return e;
			}
		}
		return null;
	}

	/** Opens a row's child editor, types the text, confirms, and hands the result back. */
	static void edit(MyDataEditActivity edit, int row, String text) {
		edit.findViewById(row).performClick();
		// peek leaves the intent queued so next() can still build the child; the intent is kept to
		// match the result to its request.
		Intent started = shadowOf(edit).peekNextStartedActivity();
		Activity child = TestSupport.next(edit);
		firstEdit(child.getWindow().getDecorView()).setText(text);
		// The city editor's confirm button has a different id from the other editors.
		child.findViewById(child instanceof MyDataCityModifyActivity ? R.id.top_title_confirm : R.id.title_confirm).performClick();
		assertTrue(child.isFinishing());
		// Passes the child's result code and intent to the editor, as if the child had returned
		// normally.
		shadowOf(edit).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static MyDataEditActivity open(String me) {
		MyHomePageActivity home = MyHomePageTest.home(me);
		// The data tab must be selected before its edit button is clicked.
		home.findViewById(R.id.rb_data).performClick();
		home.findViewById(R.id.img_status).performClick();
		return (MyDataEditActivity) TestSupport.next(home);
	}

	@Test
	public void everyChildEditorAndTheBirthdayAreSaved() throws Exception {
		String me = TestSupport.newUser("资料甲", "city", "杭州");
		MyDataEditActivity edit = open(me);
		edit(edit, R.id.nickname_row, "资料乙");
		// Text typed in the avatar row's editor is saved as the signature, as the assertion below
		// shows.
		edit(edit, R.id.avatar_row, "新签名");
		edit(edit, R.id.school_row, "浙大");
		edit(edit, R.id.city_row, "兰州");
		edit(edit, R.id.occupation_row, "工程师");
		edit(edit, R.id.education_row, "本科");
		edit(edit, R.id.jobintension_row, "产品");
		edit(edit, R.id.contact_row, "QQ 123");
		// Five is within the accepted range of 0 to 127.
		edit(edit, R.id.workexperience_row, "5");
		edit(edit, R.id.selfDescription_row, "爱好广泛");
		edit.findViewById(R.id.birthday_row).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so 4 is May, which gives "1990-05-17" below.
		picker.updateDate(1990, 4, 17);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the picked date settle before saving.
		TestSupport.idleFor(10);
		edit.findViewById(R.id.title_confirm).performClick();
		TestSupport.waitFor(edit::isFinishing);
		assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> u = TestSupport.backend().find("users", "id", me);
		assertEquals("资料乙|新签名|浙大|兰州|工程师|本科|产品|QQ 123|5|爱好广泛", String.join("|", (String) u.get("nickName"), (String) u.get("signature"),
				(String) u.get("school"), (String) u.get("city"), (String) u.get("occupation"), (String) u.get("education"),
				(String) u.get("jobIntension"), (String) u.get("contactWay"), (String) u.get("workExperience"), (String) u.get("selfDescription")));
		// birth is stored as epoch milliseconds and formatted in the default time zone.
		assertEquals("1990-05-17", new SimpleDateFormat("yyyy-MM-dd").format(new Date((Long) u.get("birth"))));
		assertEquals("资料乙", new UserSession(edit).getUserDetail().nickName);
	}

	@Test
	public void saveIsRefusedUnchangedWithEmptyNicknameOrTooMuchExperience() {
		String me = TestSupport.newUser("资料丙");
		MyDataEditActivity edit = open(me);
		edit.findViewById(R.id.title_confirm).performClick();
		assertEquals("尚未修改内容！", ShadowToast.getTextOfLatestToast());
		// 200 is above the 127 limit.
		edit(edit, R.id.workexperience_row, "200");
		edit.findViewById(R.id.title_confirm).performClick();
		assertEquals("工作经验请输入数字0-127", ShadowToast.getTextOfLatestToast());
		edit(edit, R.id.nickname_row, "");
		// The experience is still 200, yet the toast names the nickname, so the nickname is
		// checked first.
		edit.findViewById(R.id.title_confirm).performClick();
		assertEquals("昵称不可为空", ShadowToast.getTextOfLatestToast());
		// Cancelling the date picker with no stored birth date leaves the field empty.
		edit.findViewById(R.id.birthday_row).performClick();
		ShadowDialog.getLatestDialog().cancel();
		assertEquals("", ((android.widget.TextView) edit.findViewById(R.id.birthday_edit)).getText().toString());
		// Idles long enough that any save started by the refusals would have finished; the
		// activity stays open and the backend keeps the old nickname.
		TestSupport.idleFor(500);
		assertFalse(edit.isFinishing());
		assertEquals("资料丙", TestSupport.backend().find("users", "id", me).get("nickName"));
	}
}
