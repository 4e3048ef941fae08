package com.zenrevio.aty.guide;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.model.AppConfig;
import com.zenrevio.model.FlightSchedule;
import com.zenrevio.api.ApiClient;

/**
 * Fetches one page of articles, then hands the rows to the message handler, which puts them in the
 * activity's item list on the UI thread.
 */
class LoadNoticesThread extends Thread
{
	final Noticeaty noticeActivity;
	private final String loadMode;
	private String response;

	LoadNoticesThread(Noticeaty noticeactivity, String s)
	{
		noticeActivity = noticeactivity;
		loadMode = s;
	}

	public void run()
	{
		ArrayList rows = new ArrayList();
		try
		{
			// currentPage is sent as the page number, with a fixed ten rows per page.
			response = ApiClient.getArticleList(String.valueOf(noticeActivity.currentPage), "10");
			try
			{
				JSONArray jsonarray = (new JSONObject(response)).getJSONArray("rows");
				// Past the first page, pull-up loading is switched off.
				if (noticeActivity.currentPage > 1)
				{
					AppConfig.loadMoreText = "\u52A0\u8F7D\u5B8C\u6BD5";
					noticeActivity.listView.setCanPullUpLoad(false);
				}
				for (int i = 0; i < jsonarray.length(); i++)
				{
					FlightSchedule flightschedule = new FlightSchedule();
					// Model fields are reused: date holds the article id, time the title,
					// destination the English title, origin the creation time.
					flightschedule.setArticleId(jsonarray.getJSONObject(i).getString("article_id"));
					flightschedule.setTitle(jsonarray.getJSONObject(i).getString("title"));
					flightschedule.setTitleEn(jsonarray.getJSONObject(i).getString("title_en"));
					flightschedule.setCreateTime(jsonarray.getJSONObject(i).getString("create_time"));
					rows.add(flightschedule);
				}

			}
			catch (JSONException jsonexception)
			{
				jsonexception.printStackTrace();
			}
		}
		catch (ClientProtocolException clientprotocolexception)
		{
			clientprotocolexception.printStackTrace();
			noticeActivity.messageHandler.sendEmptyMessage(2);
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
			// After a failure the handler gets 2 and then still gets the 0 or 1 below.
			noticeActivity.messageHandler.sendEmptyMessage(2);
		}
		// "0" means a refresh, anything else a load of the next page
		if (loadMode.equals("0"))
			noticeActivity.messageHandler.obtainMessage(0, rows).sendToTarget();
		else
			noticeActivity.messageHandler.obtainMessage(1, rows).sendToTarget();
		return;
	}
}
