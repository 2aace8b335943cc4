/*
 * Formats integer amounts as strings with two decimals and a yuan suffix.
 */
package com.calsania.quanzi.android.util;

import java.text.DecimalFormat;

public class MoneyFormat {
	public static String formatYuan(Integer fee) {
		DecimalFormat df = new DecimalFormat("0.00 元");
		// Treats fee as hundredths of a yuan, so 1234 becomes "12.34 元".
		return df.format(fee / 100f);
	}

	public static String formatYuanWithSymbol(Integer fee) {
		DecimalFormat df = new DecimalFormat("￥ 0.00 元");
		return df.format(fee);
	}
}
