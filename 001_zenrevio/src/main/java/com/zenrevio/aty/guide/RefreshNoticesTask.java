package com.zenrevio.aty.guide;

class RefreshNoticesTask
	implements Runnable
{
	final Noticeaty noticeActivity;

	RefreshNoticesTask(Noticeaty noticeactivity)
	{
		noticeActivity = noticeactivity;
	}

	public void run()
	{
		// Back to the first page; its rows replace the list when they arrive.
		noticeActivity.pageSize = noticeActivity.pageNo;
		noticeActivity.loadNotices("0");
	}
}
