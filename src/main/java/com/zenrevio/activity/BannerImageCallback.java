/*
 * Callback that puts a finished banner image into its page's ImageView. It falls back to the
 * loading drawable when the bitmap is null.
 */
package com.zenrevio.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenrevio.data.ImageCallback;
import com.cdairport.www.R;

class BannerImageCallback implements ImageCallback {
	private final ImageView imageView;
	final BannerHandler handler;
    BannerImageCallback(BannerHandler handler,ImageView imageview)
    {
        this.handler=handler;
        this.imageView=imageview;
    }
    @Override
    public void onImageLoaded(Bitmap bitmap, String imageUrl) {
        if(bitmap!=null){
            imageView.setImageBitmap(bitmap);
        }else{
        imageView.setImageResource(R.drawable.index_loading);
        }
        // The scale type is set in both branches, so the placeholder fills the page the same way a
        // real image does.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
