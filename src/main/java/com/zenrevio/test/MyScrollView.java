/*
 * A ScrollView whose single child can be dragged past the top or bottom scroll limit and snaps
 * back when released. onFinishInflate captures the first child. At an edge, the first move saves
 * the child's bounds, and each later move shifts the child's layout by a quarter of the finger
 * delta. ACTION_UP plays a 200 ms animation and restores the saved bounds.
 */
package com.zenrevio.test;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private View content;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Rect originalRect = new Rect();

	private float lastY;

	@Override
	protected void onFinishInflate() {
		// With no child, content stays null and onTouchEvent skips the drag handling entirely.
		if (getChildCount() > 0) {
			content = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (content == null) {
			return super.onTouchEvent(ev);
		} else {
			handleTouch(ev);
			return super.onTouchEvent(ev);
		}
	}

	public void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			final float currentY = ev.getY();
			final float preY = lastY;

			// The int cast applies before the division, so a 10.6 px move becomes 10, then 10 / 4
			// = 2 px.
			int deltaY = (int) (preY - currentY) / 4;

			lastY = currentY;

			if (isAtEdge()) {
				// The first move at an edge only saves the bounds; the content starts moving on
				// the next move.
				if (originalRect.isEmpty()) {
					originalRect.set(content.getLeft(), content.getTop(),
							content.getRight(), content.getBottom());
				} else {
					int top = content.getTop() - deltaY;
					int bottom = content.getBottom() - deltaY;
					content.layout(content.getLeft(), top, content.getRight(),
							bottom);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if (isRectSaved()) {
				resetPosition();
			}
			break;
		}
	}

	public void resetPosition() {
		TranslateAnimation animation = new TranslateAnimation(0, 0,
				content.getTop(), originalRect.top);
		animation.setDuration(200);	
		content.startAnimation(animation);
		// The layout is restored at once and the rect emptied, so the next drag at an edge saves
		// fresh bounds.
		content.layout(originalRect.left, originalRect.top, originalRect.right,
				originalRect.bottom);
		originalRect.setEmpty();
	}

	public boolean isRectSaved() {
		return !originalRect.isEmpty();
	}

	public boolean isAtEdge() {
		// maxScroll is the child's measured height minus this view's height. Only a scroll
		// position of exactly 0 or exactly maxScroll counts as an edge.
		int maxScroll = content.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();

		return (scrollY == 0) || (scrollY == maxScroll);
	}
}
