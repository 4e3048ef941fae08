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
		noticeActivity.currentPage = 1 + noticeActivity.currentPage;
		// The next page's rows are appended to the list when they arrive.
		noticeActivity.loadNotices("1");
	}
}
