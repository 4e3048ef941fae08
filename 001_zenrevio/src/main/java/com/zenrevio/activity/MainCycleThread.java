package com.zenrevio.activity;

/**
 * Endless loop: waits one second at a time until records exist, then shows one and advances every
 * ten seconds.
 */
class MainCycleThread extends Thread {
    final MainActivity activity;

    MainCycleThread(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        while(true) {
            try {
                while(this.activity.records.size() == 0) {
                    Thread.sleep(1000L);
                    this.activity.loadRecords();
                }

                this.activity.handler.sendEmptyMessage(0);
                // currentTab is written here off the UI thread and read by the handler on the UI
                // thread.
                ++this.activity.currentTab;
                Thread.sleep(10000L);
                this.activity.loadRecords();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
