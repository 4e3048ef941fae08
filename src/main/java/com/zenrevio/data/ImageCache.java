/*
 * Two-level bitmap cache keyed by URL. The first level is a map of SoftReference bitmaps that the
 * garbage collector may clear. The second is PNG files in cacheDir, named by the MD5 hex of the
 * URL. getBitmap checks memory and then, when enabled, the disk; download fetches over HTTP and
 * fills both levels. Disk use stays off until setDiskCacheEnabled(true), and cacheDir must be set
 * before file paths are built.
 */
package com.zenrevio.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class ImageCache {
	private Map memory;
	private String cacheDir;
	private boolean diskCacheEnabled=false;
	
	private Bitmap readDiskCache(String url)
	{
		Bitmap bitmap=null;
		String cachedFile=md5(url);
		if(cachedFile!=null)
		{
			cachedFile=cacheDir+"/"+cachedFile;
			try 
			{
				FileInputStream fis=new FileInputStream(cachedFile);
				// decodeStream returns null for data that is not an image.
				bitmap=BitmapFactory.decodeStream(fis);
				fis.close();
			} 
			catch (IOException e) 
			{
				// A missing file throws FileNotFoundException, which is an IOException, so an
				// uncached URL returns null after the stack trace is printed.
				e.printStackTrace();
			}
		}
		
		return bitmap;
	}
	
	 private static String md5(String string){
		 String tmp=null;
		    MessageDigest md;
			try {
				md = MessageDigest.getInstance("MD5");
				md.reset();
				md.update(string.getBytes("UTF-8"));
				byte[] digest=md.digest();
				StringBuffer hexString=new StringBuffer();
				// Each byte becomes two lowercase hex digits: for 0x0A, toHexString gives "a",
				// which is padded to "0a". The 16-byte digest therefore always yields a
				// 32-character name.
				for(int i=0;i<digest.length;i++)
					if(Integer.toHexString(0xFF&digest[i]).length()==1)
						hexString.append("0").append(Integer.toHexString(0xFF&digest[i]));
					else
						hexString.append(Integer.toHexString(0xFF&digest[i]));
				
				tmp=hexString.toString();
			} catch (NoSuchAlgorithmException e) {
				System.out.println("NoSuchAlgorithmException caught!");
				return tmp;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		    // The result is null if MD5 or UTF-8 is unavailable.
		    return tmp;
		}
	
	public ImageCache(Map memoryCache)
	{
		this.memory=memoryCache;
	}
	
	public Bitmap download(String url,boolean cacheEnabled)
	{
		HttpURLConnection conn = null;
        InputStream is;
        
        Bitmap bitmap=null;
        
        //if not cached,then download the images for page
        try {
        	conn = (HttpURLConnection)new URL(url).openConnection();
            is = conn.getInputStream();
			// This call blocks on the network; download runs on a pool thread through LoadTask.
			bitmap = BitmapFactory.decodeStream(is);
			// With cacheEnabled, the URL goes into memory even when decoding gave null, and
			// getBitmap then returns that null without reading the disk.
			if(cacheEnabled)
			{
				//put the images to cache memory
				memory.put(url, new SoftReference(bitmap));
				// Data that does not decode as an image gives no bitmap and no disk copy.
				if(diskCacheEnabled && bitmap!=null)
				{
					String cachedFile=md5(url);
					cachedFile=cacheDir+"/"+cachedFile;
					FileOutputStream fos=new FileOutputStream(cachedFile);
					// PNG is lossless, so the quality argument 100 has no effect; the file holds
					// the decoded bitmap, not the downloaded bytes.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
				}
			}
            is.close();
            conn.disconnect();
		} catch (IOException e) {
			// An IOException from the disk write also lands here, so a bitmap that decoded fine is
			// dropped and null is returned.
			e.printStackTrace();
			if(conn!=null)
				conn.disconnect();
			bitmap=null;
		}

       return bitmap;
	}
	
	public void setCacheDirectory(String dir)
	{
		// Give the directory without a trailing slash, because "/" and the file name are appended
		// to it.
		this.cacheDir=dir;
	}
	
	public void setDiskCacheEnabled(boolean diskCache)
	{
		this.diskCacheEnabled=diskCache;
	}
	
	public Bitmap getBitmap(String url)
	{
		Bitmap bitmap=null;
		
		//check whether the images is cached,if cachd,then use cached the images
		if(memory.containsKey(url))
		{
				synchronized(memory)
				{
					// If the key is present but the collector has cleared its reference, or it
					// holds null, this returns null without trying the disk.
					SoftReference reference = (SoftReference) memory.get(url);
					if(reference!=null)
		                return (Bitmap)reference.get();
				}
		}
		
		if(diskCacheEnabled)
		{
			bitmap=readDiskCache(url);
			if(bitmap!=null)
			{
				// A disk hit is put back into memory so the next lookup skips the file read.
				memory.put(url, new SoftReference(bitmap));
			}
		}
		
		return bitmap;
	}
}
