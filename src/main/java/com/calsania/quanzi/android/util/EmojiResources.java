/*
 * Builds the emoji pages by reflection at class load and turns emoji names in text into image
 * spans. icons and names both map page p, slot i to emoji number p * PAGE_SIZE + i + 1, so the
 * icon and name arrays always line up, and parseEmoji reverses that mapping. The alias arrays are
 * the same objects, so a write to one shows in all of them.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.calsania.quanzi.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one emoji set of posts, comments and chat: five pages of PAGE_SIZE, emoji n (from 1) is
 * written "[表情n]" in text and drawn with R.drawable.emoji_n. Page arrays are parallel (icon i is
 * named by name i); the three sets of array names are the same arrays.
 */
public class EmojiResources {
	/**
	 * Five pages of 21 make 105 emoji; changing this value renumbers every page after the first.
	 */
	public static final int PAGE_SIZE = 21;
	/**
	 * Up to three digits are matched, so "[表情999]" matches and is then skipped by the range check.
	 */
	private static final Pattern NAME = Pattern.compile("\\[表情(\\d{1,3})\\]");

	public static final int[] page1Icons = icons(0), page2Icons = icons(1), page3Icons = icons(2),
			page4Icons = icons(3), page5Icons = icons(4);
	public static final String[] page1Names = names(0), page2Names = names(1), page3Names = names(2),
			page4Names = names(3), page5Names = names(4);
	public static final int[] pageOneIcons = page1Icons, pageTwoIcons = page2Icons, pageThreeIcons = page3Icons,
			pageFourIcons = page4Icons, pageFiveIcons = page5Icons;
	public static final String[] pageOneNames = page1Names, pageTwoNames = page2Names,
			pageThreeNames = page3Names, pageFourNames = page4Names, pageFiveNames = page5Names;
	public static final int[] PAGE_1_RES_IDS = page1Icons, PAGE_2_RES_IDS = page2Icons,
			PAGE_3_RES_IDS = page3Icons, PAGE_4_RES_IDS = page4Icons, PAGE_5_RES_IDS = page5Icons;
	public static final String[] PAGE_1_NAMES = page1Names, PAGE_2_NAMES = page2Names,
			PAGE_3_NAMES = page3Names, PAGE_4_NAMES = page4Names, PAGE_5_NAMES = page5Names;
	/**
	 * Declared after the page arrays because static fields initialise in text order; placed
	 * earlier, it would hold nulls.
	 */
	private static final int[][] PAGES = { page1Icons, page2Icons, page3Icons, page4Icons, page5Icons };

	private static int[] icons(int page) {
		int[] ids = new int[PAGE_SIZE];
		try {
			for (int i = 0; i < PAGE_SIZE; i++) {
				// For example, page 1, slot 0 reads emoji_22 (1 * 21 + 0 + 1). A missing drawable
				// throws during class initialisation, which breaks every use of the class.
				ids[i] = R.drawable.class.getField("emoji_" + (page * PAGE_SIZE + i + 1)).getInt(null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return ids;
	}

	private static String[] names(int page) {
		String[] names = new String[PAGE_SIZE];
		for (int i = 0; i < PAGE_SIZE; i++) {
			names[i] = "[表情" + (page * PAGE_SIZE + i + 1) + "]";
		}
		return names;
	}

	/** The text with each emoji name covered by its picture, size px square; "" for null. */
	public static CharSequence parseEmoji(Context context, String text, int size) {
		if (text == null) return "";
		SpannableString result = new SpannableString(text);
		Matcher m = NAME.matcher(text);
		while (m.find()) {
			// Names count from 1, so "[表情22]" gives n = 21, which is page 21 / 21 = 1, slot 21 %
			// 21 = 0, the drawable emoji_22.
			int n = Integer.parseInt(m.group(1)) - 1;
			// Numbers out of range, such as "[表情0]" or "[表情106]", stay as plain text.
			if (n < 0 || n >= PAGES.length * PAGE_SIZE) continue;
			// Context.getDrawable requires API level 21 or later.
			Drawable d = context.getDrawable(PAGES[n / PAGE_SIZE][n % PAGE_SIZE]);
			d.setBounds(0, 0, size, size);
			// The span covers the name's own characters, so the text's length and indices are
			// unchanged.
			result.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return result;
	}

	/**
	 * This and replaceEmoji only forward to parseEmoji.
	 */
	public static CharSequence getEmojiText(Context context, String text, int size) {
		return parseEmoji(context, text, size);
	}

	public static CharSequence replaceEmoji(Context context, String text, int size) {
		return parseEmoji(context, text, size);
	}
}
