/*
 * Fills the ImageView that DetailHandler adds to the shop detail layout once AsyncImageLoader
 * delivers the shop photo, or shows a loading drawable if no bitmap arrives.
 */
package com.zenrevio.aty.service;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenrevio.data.ImageCallback;
import com.cdairport.www.R;

class EatShopImageCallback implements ImageCallback {
	final DetailHandler parentHandler;

	EatShopImageCallback(DetailHandler parentHandler, ImageView imageView) {
		super();
		this.parentHandler = parentHandler;
		this.imageView = imageView;
	}

	private final ImageView imageView;

	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl) {
		if (bitmap != null) {
			this.imageView.setImageBitmap(bitmap);
		} else {
			this.imageView.setImageResource(R.drawable.index_loading);
		}
		// FIT_XY stretches the picture to the full-width, 8/11-height box DetailHandler gave the
		// view, ignoring aspect ratio.
		this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	}
}
