/*
 * Puts a banner bitmap loaded in the background into its ImageView and falls back to the loading
 * drawable when the bitmap is null; FIT_XY then stretches either one to fill the view.
 */
package com.zenrevio.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenrevio.data.ImageCallback;
import com.cdairport.www.R;

class HomeBannerImageCallback implements ImageCallback {
	private final ImageView imageView;
	final AirInfoHandler handler;

	HomeBannerImageCallback(AirInfoHandler handler, ImageView imageView) {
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
