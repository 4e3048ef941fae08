/*
 * Runs after the one-second splash delay. If needsSetup is set it shows the intro pager; otherwise
 * it opens MainActivity and finishes the splash so Back does not return to it.
 */
package com.zenrevio.activity;

import android.content.Intent;

class LogoNavigateRunnable implements Runnable {
    final LogoHandler handler;

    LogoNavigateRunnable(LogoHandler handler) {
        this.handler = handler;
    }

    public void run() {
        if(this.handler.activity.needsSetup) {
            this.handler.activity.initPager();
        } else {
            Intent intent = new Intent(this.handler.activity, MainActivity.class);
            this.handler.activity.startActivity(intent);
            this.handler.activity.finish();
        }

    }
}
