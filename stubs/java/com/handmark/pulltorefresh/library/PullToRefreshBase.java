// Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical LinearLayout around the refreshable view; a drag past its start or end, or setRefreshing(), calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public enum Mode {
		/**
		 * Lacks the library's MANUAL_REFRESH_ONLY mode.
		 */
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allows(boolean start) {
			return this == BOTH || this == (start ? PULL_FROM_START : PULL_FROM_END);
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T view;
	private final View top, bottom;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean refreshing, startReady, endReady;
	private float downY;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// A bare ProgressBar stands in for the library's loading layout, which also shows an arrow
		// and text labels.
		top = add(new ProgressBar(context), LayoutParams.WRAP_CONTENT, 0);
		view = createRefreshableView(context, attrs);
		view.setId(android.R.id.list);
		view.setVisibility(VISIBLE);
		add(view, 0, 1);
		bottom = add(new ProgressBar(context), LayoutParams.WRAP_CONTENT, 0);
		top.setVisibility(GONE);
		bottom.setVisibility(GONE);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	private View add(View v, int height, float weight) {
		super.addView(v, -1, new LayoutParams(LayoutParams.MATCH_PARENT, height, weight));
		return v;
	}

	/** Children from a layout go into the refreshable view, as in the library. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) view).addView(child, index, params);
	}

	public final T getRefreshableView() {
		return view;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		listener2 = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void setRefreshing() {
		if (!refreshing)
			refresh(mode.allows(true));
	}

	public final void onRefreshComplete() {
		refreshing = false;
		top.setVisibility(GONE);
		bottom.setVisibility(GONE);
	}

	private boolean canScroll(int direction) {
		return view instanceof AbsListView ? ((AbsListView) view).canScrollList(direction) : view.canScrollVertically(direction);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			startReady = !canScroll(-1);
			endReady = !canScroll(1);
		} else if (e.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
			// Releasing after a 48 dp swipe from an edge starts the refresh at once. In the
			// library, the loading layout follows the finger during the pull.
			float dy = e.getY() - downY, min = 48 * getResources().getDisplayMetrics().density;
			if (dy > min && startReady && mode.allows(true))
				refresh(true);
			else if (-dy > min && endReady && mode.allows(false))
				refresh(false);
		}
		return super.dispatchTouchEvent(e);
	}

	private void refresh(boolean start) {
		refreshing = true;
		(start ? top : bottom).setVisibility(VISIBLE);
		if (listener != null)
			listener.onRefresh(this);
		else if (listener2 != null && start)
			listener2.onPullDownToRefresh(this);
		else if (listener2 != null)
			listener2.onPullUpToRefresh(this);
	}
}
