/*
 * Runs on a pool thread. run() downloads the URL through the shared static ImageCache, keeping it
 * in cache only when keepInCache is true. It then posts a DeliverTask to the loader's Handler, so
 * the callback runs on that Handler's thread rather than this one.
 */
package com.zenrevio.data;

import android.graphics.Bitmap;

class LoadTask implements Runnable{ 
  final AsyncImageLoader loader;
  private final String url; 
  private final boolean keepInCache;
  private final ImageCallback callback; 
  LoadTask(AsyncImageLoader loader,String url,boolean cacheEnabled,ImageCallback callback)
  { 
    this.loader = loader;
    this.url = url;
    this.keepInCache = cacheEnabled;
    this.callback = callback; 
  } 
  @Override
  public void run() {
	  Bitmap bitmap=AsyncImageLoader.cache.download(url,keepInCache);
	  loader.handler.post(new DeliverTask(this, callback, bitmap, url));
	  
  } 
}
