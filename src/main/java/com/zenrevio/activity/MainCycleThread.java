package com.zenrevio.activity;

/**
 * Loops until interrupted: waits one second at a time until records exist, then has the next
 * one shown every ten seconds.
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
                Thread.sleep(10000L);
                this.activity.loadRecords();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
