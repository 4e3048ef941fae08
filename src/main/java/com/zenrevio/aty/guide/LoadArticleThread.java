/*
 * Runs on a background thread to fetch one article by id, turn the JSON "memo" field into an HTML
 * string and post it to the details activity's message handler as message 1. A network or JSON
 * failure instead logs the error and sends empty message 0.
 */
package com.zenrevio.aty.guide;

import android.util.Base64;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.api.ApiClient;

class LoadArticleThread extends Thread
{
	final Noticedetailsaty detailsActivity;
	private final String articleId;
	private String response;

	LoadArticleThread(Noticedetailsaty noticedetailsaty, String s)
	{
		detailsActivity = noticedetailsaty;
		articleId = s;
	}

	public void run()
	{
		try
		{
			response = ApiClient.getArticleDetails(articleId);
			String html = null;
			try
			{
				// the article body arrives Base64-encoded
				String memo = (new JSONObject(response)).getString("memo");
				// The decoded bytes become a String in the platform's default charset.
				html = new String(Base64.decode(memo, Base64.DEFAULT));
			}
			catch (JSONException jsonexception)
			{
				jsonexception.printStackTrace();
				detailsActivity.messageHandler.sendEmptyMessage(0);
				// Returning here keeps message 1 from following the failure message.
				return;
			}
			// The HTML is shown by the handler, since the WebView must be used from the UI thread.
			detailsActivity.messageHandler.obtainMessage(1, html).sendToTarget();
		}
		catch (ClientProtocolException clientprotocolexception)
		{
			clientprotocolexception.printStackTrace();
			detailsActivity.messageHandler.sendEmptyMessage(0);
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
			detailsActivity.messageHandler.sendEmptyMessage(0);
		}
	}
}
