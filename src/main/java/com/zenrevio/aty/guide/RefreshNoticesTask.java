/*
 * Restarts the notice list from its first page by resetting the page counter, emptying the items
 * and requesting a refresh load.
 */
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
		noticeActivity.currentPage = noticeActivity.firstPage;
		noticeActivity.items.clear();
		noticeActivity.loadNotices("0");
	}
}
