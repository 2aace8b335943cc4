/*
 * Logs each lifecycle step at verbose level after the framework call, tagged with the concrete
 * subclass's name.
 */
package com.calsania.quanzi.android.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsania.quanzi.android.util.LogUtils;

/**
 * Fragment counterpart of BaseFragmentActivity: lifecycle logging under the subclass's name.
 */
public class BaseFragment extends Fragment {

	/**
	 * getCanonicalName returns null for anonymous and local subclasses, and the tag is then null.
	 */
	public final String logTag = this.getClass().getCanonicalName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The framework method is called first, so the log line marks a step that has completed.
		super.onCreate(savedInstanceState);
		LogUtils.verbose(logTag, "onCreate");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.verbose(logTag, "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.verbose(logTag, "onPause");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.verbose(logTag, "onDestroy");
	}
}
