/*
 * Carries a finished download back to the handler's thread. run() hands the bitmap, which is null
 * if the load failed, to the callback and then removes the URL from AsyncImageLoader.loadingUrls.
 */
package com.zenrevio.data;

import android.graphics.Bitmap;

class DeliverTask implements Runnable 
{
	final LoadTask task;
	private final ImageCallback callback; 
	private final Bitmap bitmap;
	private final String url;
	DeliverTask(LoadTask task,ImageCallback callback,Bitmap bitmap,String url)
	{
		this.task = task;
		this.callback = callback; 
		this.bitmap = bitmap;
		this.url = url;
	}
	
	@Override
	public void run(){
		if(callback != null)
			callback.onImageLoaded(bitmap, url);
		AsyncImageLoader.loadingUrls.remove(url);
	}
}
