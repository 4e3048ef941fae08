/*
 * Receives a loaded bitmap with its URL; the bitmap is null when the download failed.
 */
package com.zenrevio.data;

import android.graphics.Bitmap;

public interface ImageCallback
{
	public void onImageLoaded(Bitmap bitmap,String imageUrl);
}
