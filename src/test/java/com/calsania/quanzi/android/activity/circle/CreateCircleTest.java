/*
 * Walks the four-step circle creation: a category, then a name and a place picked on the map, then
 * an introduction, then submission. Each step's refusals are checked along the way. The map picker
 * is built from the intent step 2 started, and its result is handed back by hand. The second test
 * builds step 4 directly with a CircleEntity whose name already exists in the backend, to see the
 * refusal keep the screen open.
 */
package com.calsania.quanzi.android.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CreateCircleTest {
	@Test
	public void fourStepsWithAMapPlaceCreateTheCircleWithItsBuilder() {
		String me = TestSupport.newUser("建圈用户");
		TestSupport.login(me);
		CreateCircleStep1Activity step1 = Robolectric.buildActivity(CreateCircleStep1Activity.class).setup().get();
		ListView categories = ((com.handmark.pulltorefresh.library.PullToRefreshListView) step1.findViewById(R.id.categoryList)).getRefreshableView();
		// The click below targets position 2, so the test waits for more than three rows before
		// clicking.
		TestSupport.waitFor(() -> categories.getCount() > 3);
		// performItemClick with a null view is enough to fire the list's item listener for
		// position 2 and id 2.
		categories.performItemClick(null, 2, 2);
		CreateCircleStep2Activity step2 = (CreateCircleStep2Activity) TestSupport.next(step1);
		step2.findViewById(R.id.nextStep).performClick();
		assertEquals("圈子名称不可为空", ShadowToast.getTextOfLatestToast());
		// The place: a keyword search on the map, a marker, then its bar.
		step2.findViewById(R.id.placeLayout).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(step2).getNextStartedActivityForResult();
		MapSelectActivity1 map = Robolectric.buildActivity(MapSelectActivity1.class, pick.intent).setup().get();
		// The map needs its own search centre and initial markers before a keyword search is
		// issued.
		TestSupport.waitFor(() -> map.searchCenter != null && !map.markers.isEmpty());
		map.searchInput.setText("兰州大学");
		map.findViewById(R.id.map_search).performClick();
		AMap amap = ((MapView) map.findViewById(R.id.map_view)).getMap();
		// Waits until the first on-screen marker carries the searched title; clicking it selects
		// the place that map_choose hands back.
		TestSupport.waitFor(() -> !amap.getMapScreenMarkers().isEmpty() && "兰州大学".equals(amap.getMapScreenMarkers().get(0).getTitle()));
		amap.clickMarker(amap.getMapScreenMarkers().get(0));
		map.findViewById(R.id.map_choose).performClick();
		assertTrue(map.isFinishing());
		// The map's result code and intent are passed to step 2 unchanged.
		shadowOf(step2).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		assertEquals("兰州大学", ((TextView) step2.findViewById(R.id.placeText)).getText().toString());
		((EditText) step2.findViewById(R.id.nameInput)).setText("新建测试圈");
		step2.findViewById(R.id.nextStep).performClick();
		CreateCircleStep3Activity step3 = (CreateCircleStep3Activity) TestSupport.next(step2);
		step3.findViewById(R.id.introNextStep).performClick();
		assertEquals("圈子介绍不可为空", ShadowToast.getTextOfLatestToast());
		EditText intro = step3.findViewById(R.id.introduceInput);
		// new char[301] is all '\0', and each one is replaced by the same character, giving a
		// 301-character introduction that disables the next button.
		intro.setText(new String(new char[301]).replace('\0', '长'));
		assertFalse(step3.findViewById(R.id.introNextStep).isEnabled());
		intro.setText("兰大校友");
		step3.findViewById(R.id.introNextStep).performClick();
		CreateCircleStep4Activity step4 = (CreateCircleStep4Activity) TestSupport.next(step3);
		step4.findViewById(R.id.create_circle_step_submit).performClick();
		TestSupport.waitFor(step4::isFinishing);
		assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
		// A successful submit also finishes every earlier step, not only step 4.
		assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
		Map<String, Object> c = TestSupport.backend().find("circles", "name", "新建测试圈");
		assertEquals(me, c.get("buildId"));
		assertEquals("兰州大学", c.get("address"));
		// The stored latitude comes from the chosen map place and is compared as a Double within
		// 1e-6.
		assertEquals(36.0495, (Double) c.get("latitude"), 1e-6);
		assertNotNull(TestSupport.backend().uploads.get("circleImages/" + c.get("headImg")));
		// The builder also becomes a member row of the new circle.
		assertTrue(TestSupport.backend().table("circleMembers").stream().anyMatch(m -> c.get("id").equals(m.get("circleId")) && me.equals(m.get("userId"))));
	}

	@Test
	public void aTakenNameIsRefusedAndStep4StaysOpen() {
		TestSupport.login(TestSupport.newUser("重名用户"));
		com.calsania.quanzi.android.entity.po.CircleEntity circle = new com.calsania.quanzi.android.entity.po.CircleEntity();
		circle.classes = "1";
		circle.name = "兰州登山队";
		circle.introduce = "重名";
		// Step 4 is built straight from an intent that carries the entity, skipping steps 1 to 3.
		CreateCircleStep4Activity step4 = Robolectric.buildActivity(CreateCircleStep4Activity.class,
				new android.content.Intent().putExtra("circle", circle)).setup().get();
		step4.findViewById(R.id.create_circle_step_submit).performClick();
		TestSupport.waitFor(() -> ShadowToast.showedToast("圈子名称已存在"));
		assertFalse(step4.isFinishing());
		// The submit button is clickable again after the refusal, so a second try is possible.
		assertTrue(step4.findViewById(R.id.create_circle_step_submit).isClickable());
	}
}
