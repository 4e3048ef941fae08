/*
 * Advances the banner pager one page with smooth scrolling, then reposts itself on the activity's
 * handler so it repeats every five seconds.
 */
package com.zenrevio.activity;

class AutoScrollTask implements Runnable {

    final AirStateActivity activity;
    AutoScrollTask(AirStateActivity activity)
        {
            this.activity=activity;
        }
    @Override
    public void run() {
        activity.viewPager.setCurrentItem
        (activity.viewPager.getCurrentItem()+1,true);
        activity.handler.postDelayed(this, 5000);
    }
}
