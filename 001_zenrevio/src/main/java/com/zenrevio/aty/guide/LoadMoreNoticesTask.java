package com.zenrevio.aty.guide;

class LoadMoreNoticesTask
	implements Runnable
{
	final Noticeaty noticeActivity;

	LoadMoreNoticesTask(Noticeaty noticeactivity)
	{
		noticeActivity = noticeactivity;
	}

	public void run()
	{
		noticeActivity.pageSize = 1 + noticeActivity.pageSize;
		// Items are cleared, so the next page replaces the list rather than extending it.
		noticeActivity.items.clear();
		noticeActivity.loadNotices("1");
	}
}
