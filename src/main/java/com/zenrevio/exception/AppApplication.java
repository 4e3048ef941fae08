/*
 * Application subclass whose startup only runs the default onCreate.
 */
package com.zenrevio.exception;

import android.app.Application;

public class AppApplication  extends Application {
     public void onCreate() {
         super.onCreate();
     }
}
