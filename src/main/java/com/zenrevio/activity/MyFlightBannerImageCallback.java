/*
 * Receives a banner image loaded for the My Flight page. A non-null bitmap goes into the page's
 * ImageView, a null one shows the loading drawable, and FIT_XY stretches either across the view.
 */
package com.zenrevio.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenrevio.data.ImageCallback;
import com.cdairport.www.R;

class MyFlightBannerImageCallback implements ImageCallback {
	private final ImageView imageView;
	final MyFlightHandler handler;

	MyFlightBannerImageCallback(MyFlightHandler handler, ImageView imageView) {
		this.handler = handler;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.index_loading);
		}
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	}
}
