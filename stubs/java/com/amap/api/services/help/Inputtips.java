// Stand-in for AMap's input tips: text match over the place table (optionally one city), answered on the main thread with rCode 0.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	public void requestInputtips(String keyword, String city) {
		final List<Tip> tips = new ArrayList<Tip>();
		if (keyword != null && !keyword.isEmpty())
			for (String[] row : Places.all())
				if (Places.matches(row, keyword) && (city == null || city.isEmpty() || row[Places.CITY].startsWith(city)))
					tips.add(new Tip(row[Places.NAME]));
		Places.onMain(() -> listener.onGetInputtips(tips, 0));
	}
}
