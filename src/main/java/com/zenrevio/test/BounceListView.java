/*
 * A ListView that can be dragged past its first or last item and springs back when released. While
 * canBounce holds, each touch move shifts the view's own layout by half the finger delta. The
 * first shifted move saves the original bounds in originalRect, and ACTION_UP uses them to start a
 * 200 ms bounce-back animation. The idle flag, shared with BounceAnimationListener, blocks touch
 * handling while that animation runs. overScrolled is set by onOverScrolled and cleared by
 * BounceScrollListener on every scroll callback.
 */
package com.zenrevio.test;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.zenrevio.model.AppConfig;

public class BounceListView extends ListView {
	boolean idle = true;
	boolean overScrolled = false;

	public BounceListView(Context context) {
		super(context);
		init();
	}

	public BounceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * An empty rect means no drag offset is pending; isRectSaved and the bounce-back both rely on
	 * this.
	 */
	Rect originalRect = new Rect();

	private float lastY;

	private void init() {
		setOnScrollListener(new BounceScrollListener(this));
	}

	public void startBounceBack() {
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
				originalRect.top - getTop());
		animation.setDuration(200);
		animation.setAnimationListener(new BounceAnimationListener(this));
		startAnimation(animation);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		overScrolled = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		handleTouch(ev);
		return super.onTouchEvent(ev);
	}

	public void handleTouch(MotionEvent ev) {
		if (!idle)
			return;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			final float currentY = ev.getY();
			// lastY is reset to 0 on ACTION_UP, so a move with no fresh ACTION_DOWN uses its own Y
			// and yields a delta of 0.
			final float preY = lastY == 0 ? ev.getY() : lastY;

			// The delta is positive when the finger moves up and negative when it moves down.
			int deltaY = (int) (preY - currentY);

			lastY = currentY;

			if (canBounce(deltaY)) {
				if (originalRect.isEmpty()) {
					originalRect.set(getLeft(), getTop(), getRight(),
							getBottom());
				}

				// The shift is half the delta. It is applied only while the new top stays below a
				// limit derived from AppConfig's screenHeight, topOffset and rowCount, and the new
				// bottom stays above 5 px.
				if(getTop()-deltaY/2 < AppConfig.screenHeight/6*5 - (AppConfig.topOffset+AppConfig.screenHeight/6*5/11*AppConfig.rowCount) && getBottom()-deltaY/2 > 5){
					layout(getLeft(), getTop() - deltaY/2, getRight(),
							getBottom() - deltaY/2);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			lastY = 0;
			if (isRectSaved()) {
				startBounceBack();
			}
			break;
		}
	}

	public boolean canBounce(float delta) {
		// Bouncing needs an over-scroll since the last scroll callback and at least one child. The
		// drag must also go upward with the last item visible, or downward with the first item
		// visible.
		return overScrolled && getChildCount() > 0
				&& ((getLastVisiblePosition() == getCount() - 1 && delta > 0) || (getFirstVisiblePosition() == 0 && delta < 0));
	}

	public boolean isRectSaved() {
		return !originalRect.isEmpty();
	}
}
