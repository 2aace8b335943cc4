/*
 * Holds an action id and a title, both package-visible so QuickAction can read them.
 */
package com.calsania.quanzi.android.view.quickaction;

/** One entry of a QuickAction menu. */
public class ActionItem {
	final int actionId;
	final String title;

	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}
}
