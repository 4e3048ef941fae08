/*
 * Downloads an app update when the "com.zenrevio.update" broadcast arrives. onReceive first
 * creates the target file and the progress notification, then startDownload runs DownloadRunnable
 * on a new thread, which calls downloadFile. downloadFile streams the URL into the file while
 * advancing the progress view, and DownloadHandler later swaps the notification for a success or
 * failure message. The package-private fields are shared with those two classes, so they must be
 * set before startDownload.
 */
package com.zenrevio.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.zenrevio.activity.MainActivity;
import com.cdairport.www.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateReceiver extends BroadcastReceiver {

	/**
	 * Used both as the saved file's name and as the title of the finished notification.
	 */
	String apkName = "airport.apk";
	NotificationManager notificationManager;
	PendingIntent pendingIntent;
	Notification notification;
	RemoteViews progressView;

	File apkFile;
	// The app's private folder: other apps cannot replace the package there before it is
	// installed; the file alone is made readable, so the installer can open it.
	private File createApkFile(Context context) {
		String path = context.getFilesDir().getPath();
		String fileName = path + "/" + apkName; 
		File file = new File(fileName);
		try {
			// createNewFile leaves an existing file alone, and the download later truncates it; on
			// failure the error is printed and the File is still returned.
			file.createNewFile();
			file.setReadable(true, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
	
	private void showDownloadNotification(Context context){
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.download;
		notification.tickerText = "开始下载";
		progressView = new RemoteViews(
				context.getPackageName(),
				R.layout.notification_item);
		progressView.setTextViewText(R.id.notificationTitle,
				"正在下载");
		progressView.setTextViewText(
				R.id.notificationPercent, "0%");
		// Determinate bar, maximum 100, starting at 0.
		progressView.setProgressBar(
				R.id.notificationProgress, 100, 0, false);
		notification.contentView = progressView;
		
		Intent launch = new Intent(context,
				MainActivity.class);
		launch
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(
				context, 0, launch, 0);

		notification.contentIntent = pendingIntent;
		notificationManager.notify(136, notification);
	}
		
    /** 
     * 下载文件 
     * @param strPath 
     * @throws Exception 
     */  
    public long downloadFile(String strPath, String fileName) {  
        int downLoadFileSize = 0; 
        try {
        	 URL url = new URL(strPath);  
        	 HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        	 conn.setConnectTimeout(10000);  
        	 conn.setReadTimeout(10000);  
        	 // Returns -1 when the server sends no length; the quotient then stays negative, and
        	 // only the first chunk advances the bar.
        	 int fileSize = conn.getContentLength();  
        	 
        	 if(conn.getResponseCode() == 404)
        		 throw new Exception("fail!");  
        	 InputStream is = conn.getInputStream();   
        	 OutputStream os = new FileOutputStream(fileName, false);  
        	 byte[] buffer = new byte[1024];  
        	 int length, count = 0; 
        	 int percent = 0;
        	 while ((length = is.read(buffer)) != -1) {   
        		 os.write(buffer, 0,length);
        		 downLoadFileSize += length;   
        		 
        		 // Percent rises by at most one per 1024-byte read and lags the true share. With a
        		 // fileSize of 10240, the first read shows 1%, and the third gives 30 - 1 = 29 >=
        		 // 2, moving only to 3%. A fileSize of 0 makes the second read divide by zero.
        		 if(count==0 || (downLoadFileSize * 100L) / fileSize - 1 >= percent)
        		 {
        			 count++;
        			 percent++;
	        		 progressView.setTextViewText(R.id.notificationPercent,percent+ "%");
	        		 progressView.setProgressBar(R.id.notificationProgress, 100, percent, false);
	        		 notificationManager.notify(136, notification);
        		 }
        	 }   
        	 if(conn!=null)
        		 conn.disconnect();
        	 is.close();   
        	 os.close();   
        } catch (Throwable throwable) { 
        	// Any failure, including the 404 above, is rethrown unchanged; DownloadRunnable
        	// reports exceptions as message 1.
        	throw sneakyThrow(throwable);
        } 
        return downLoadFileSize;   
    }  

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
       
	public void startDownload(final Context context){
		// Created here on the caller's thread, which is the main thread when called from
		// onReceive, so handleMessage runs there and may touch the notification.
		final Handler handler=new DownloadHandler(this,context);
		Runnable runnable=new DownloadRunnable(this,handler);
		new Thread(runnable).start();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored.
		if(intent.getAction().equals("com.zenrevio.update")){
			apkFile = createApkFile(context);
			showDownloadNotification(context);
			startDownload(context);
		}
	}
}
