/*
 * Fills one banner ImageView when AsyncImageLoader finishes. A loaded bitmap is shown, and a null
 * bitmap falls back to the index_loading drawable. In both cases the image is stretched with
 * FIT_XY to the view's bounds.
 */
package com.zenrevio.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zenrevio.data.ImageCallback;
import com.cdairport.www.R;

class ImageViewCallback implements ImageCallback {
	final AirServiceHandler handler;
	private final ImageView imageView;
	
	ImageViewCallback(AirServiceHandler handler,ImageView imageView) {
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
		imageView.setScaleType(ScaleType.FIT_XY);
	}

};
