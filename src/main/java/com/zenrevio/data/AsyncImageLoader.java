/*
 * Loads bitmaps by URL off the calling thread. On a hit, loadImage answers at once from
 * ImageCache. On a miss it submits a LoadTask to a shared three-thread pool, and the result comes
 * back through a DeliverTask posted to this loader's Handler. The memory map, the ImageCache and
 * the set of in-flight URLs are static, so every loader instance shares them.
 */
package com.zenrevio.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader 
{ 
	private static Map memoryCache=new HashMap();  
	static ImageCache cache=new ImageCache(memoryCache);
	static HashSet loadingUrls=new HashSet();
	private static ExecutorService executor;
	/**
	 * Handler() binds to the Looper of the thread that builds the loader, so build the loader on
	 * the UI thread if callbacks must run there.
	 */
	Handler handler=new Handler();
	
	public static void ensureExecutor()
	{
		// Builds a new pool if none exists yet or the old one has been shut down; the constructor
		// calls this.
		if(executor==null||executor.isShutdown()||executor.isTerminated())
			executor = Executors.newFixedThreadPool(3);
	}
	
	public void setCacheDirectory(String directory)
	{
		cache.setCacheDirectory(directory);
	}
	
	public void setDiskCacheEnabled(boolean enabled)
	{
		cache.setDiskCacheEnabled(enabled);
	}
	    
    public AsyncImageLoader(Context context){
		ensureExecutor();
		// Because cache is static, the directory set by the most recently built loader applies to
		// all loaders.
		setCacheDirectory(context.getCacheDir().getAbsolutePath());
    }   
    
    public void loadImage(String url,boolean cacheEnabled,ImageCallback callback)
    {
    	// A URL already being fetched is fetched again, so every caller's callback runs (a page
    	// built again at once, as the tabs are, would otherwise stay blank).
		{
	    	// 如果缓存过就从缓存中取出数据
	          Bitmap bitmap = cache.getBitmap(url); 
	          // On a hit the callback runs synchronously on the caller's thread, before loadImage
	          // returns.
	          if (bitmap != null) 
	          {
	        	  if(callback != null)
	        		  callback.onImageLoaded(bitmap, url);
	          }
	          else
	          {
	        	  //如果缓存中没有，则下载新图片
	        	  loadingUrls.add(url);
	        	  executor.submit(new LoadTask(AsyncImageLoader.this, url,cacheEnabled, callback));
	          }
		}
    }
}
