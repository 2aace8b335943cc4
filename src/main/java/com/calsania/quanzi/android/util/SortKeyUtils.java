/*
 * Builds a key with exactly one character per input char, so names can be grouped and sorted by
 * initial.
 */
package com.calsania.quanzi.android.util;

import java.text.Collator;
import java.util.Locale;

/**
 * A sort key of one capital letter per character: the pinyin initial of a Chinese character, the
 * letter itself for A-Z, '#' for anything else.
 */
public class SortKeyUtils {
	/** The first character of each initial in Chinese (pinyin) collation order. */
	private static final String BOUNDS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
	/**
	 * Index i of LETTERS is the initial for character i of BOUNDS; both hold 23 characters, and I,
	 * U and V are absent.
	 */
	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
	private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

	public static String toSortKey(String text) {
		if (text == null || text.isEmpty()) return "#";
		StringBuilder key = new StringBuilder();
		for (char c : text.toCharArray()) {
			// ASCII letters are upper-cased, and ASCII digits, spaces and punctuation all become
			// '#'.
			if (c < 128) {
				key.append(Character.isLetter(c) ? Character.toUpperCase(c) : '#');
			} else if (c >= '\u4e00' && c <= '\u9fa5') {
				int i = BOUNDS.length() - 1;
				while (i > 0 && COLLATOR.compare(String.valueOf(c), BOUNDS.substring(i, i + 1)) < 0) i--;
				key.append(LETTERS.charAt(i));
			} else {
				key.append('#');
			}
		}
		return key.toString();
	}
}
