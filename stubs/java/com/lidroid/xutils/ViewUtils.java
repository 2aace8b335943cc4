// Stand-in for xUtils' ViewUtils: binds an activity's @OnClick methods to its views by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Method;

public class ViewUtils {
	public static void inject(Activity activity) {
		// Only @OnClick is handled. xUtils also fills @ViewInject fields.
		for (Method method : activity.getClass().getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick == null)
				continue;
			method.setAccessible(true);
			for (int id : onClick.value()) {
				View view = activity.findViewById(id);
				if (view != null)
					view.setOnClickListener(v -> {
						try {
							method.invoke(activity, v);
						} catch (ReflectiveOperationException e) {
							throw new RuntimeException(e);
						}
					});
			}
		}
	}
}
