/*
 * Drives the 60-second countdown for the reset code. It posts 0 once a second while countdown is
 * above 1, then posts 1 and stops.
 */
package com.zenrevio.activity;

class ForgetPwdCountdownThread extends Thread {
    final ForgetPwdAty activity;

    ForgetPwdCountdownThread(ForgetPwdAty activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.countdown = 60;

        // countdown drops after each one-second sleep, giving 59 ticks of message 0 (countdown 60
        // down to 2) before message 1 at countdown 1.
        for(boolean running = true; running; --this.activity.countdown) {
            try {
                if(this.activity.countdown > 1) {
                    this.activity.handler.sendEmptyMessage(0);
                } else {
                    running = false;
                    this.activity.handler.sendEmptyMessage(1);
                }

                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
