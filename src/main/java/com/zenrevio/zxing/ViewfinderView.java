/*
 * Draws a centred square scan window on each onDraw: a translucent black dims the area around it,
 * then a white outline and a red horizontal line at mid-height are drawn. drawViewfinder only asks
 * for that redraw.
 */
package com.zenrevio.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the scan window over the camera preview: the outside dimmed, a white frame and a red
 * line across its middle.
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The side is three fifths of the shorter dimension: 1080x1920 gives 648, left 216, top
		// 636.
		int side = Math.min(width, height) * 3 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		int right = left + side;
		int bottom = top + side;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		// These four strips cover everything outside the square without overlapping, so each pixel
		// is tinted once.
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		canvas.drawRect(0, bottom, width, height, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.WHITE);
		canvas.drawRect(left, top, right, bottom, paint);

		paint.setStrokeWidth(2);
		paint.setColor(Color.RED);
		// The ends are pulled in 4 pixels, the frame's stroke width.
		canvas.drawLine(left + 4, top + side / 2, right - 4, top + side / 2, paint);
	}
}
