/*
 * Runs the splash screen's update check in the background. It fetches the server's version record
 * and keeps it in updateInfo for the dialog. It then compares the server version with the local
 * one part by part, using the dot-separated numbers.
 */
package com.zenrevio.activity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.model.AppConfig;
import com.zenrevio.api.ApiClient;

/**
 * Compares the server version with AppConfig.appVersionName and posts 2 (show update) or 1
 * (continue).
 */
class LogoVersionCheckThread extends Thread {
    final LogoActivity activity;

    LogoVersionCheckThread(LogoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            String response = ApiClient.getVersion();
            JSONObject object = new JSONObject(response);
            // updateInfo joins version, link, description and forceUpdate with "#"; the dialog
            // reads this order, so none of these may contain "#".
            this.activity.updateInfo = object.getString("version") + "#" + object.getString("link") + "#" + object.getString("description") + "#" + object.getString("forceUpdate");
            String version = object.getString("version");
            // isNewer stays false when the two strings are equal, so identical versions never open
            // the dialog.
            Boolean isNewer = Boolean.valueOf(false);
            String[] serverParts = version.split("\\.");
            String[] localParts = AppConfig.appVersionName.split("\\.");
            int i;
            if(!version.equals(AppConfig.appVersionName)) {
                int count;
                // Only the parts both versions share are compared, and the first part that differs
                // decides; for example server 1.3.0 against local 1.2.9 gives 3 > 2 at the second
                // part, so isNewer is true.
                if(serverParts.length > localParts.length) {
                    count = localParts.length;
                } else {
                    count = serverParts.length;
                }

                for(i = 0; i < count; ++i) {
                    if(Integer.valueOf(serverParts[i]).intValue() < Integer.valueOf(localParts[i]).intValue()) {
                        isNewer = Boolean.valueOf(false);
                        break;
                    }

                    if(Integer.valueOf(serverParts[i]).intValue() > Integer.valueOf(localParts[i]).intValue()) {
                        isNewer = Boolean.valueOf(true);
                        break;
                    }
                }
            }

            if(isNewer.booleanValue()) {
                this.activity.splashHandler.sendEmptyMessage(2);
            } else if(serverParts.length > localParts.length && version.startsWith(AppConfig.appVersionName + ".")) {
                this.activity.splashHandler.sendEmptyMessage(2);
            } else {
                // Equal, older, or shorter versions continue without the dialog; for example
                // server 1.2 against local 1.2.1 finds no differing part, fails the length check
                // and posts 1.
                this.activity.splashHandler.sendEmptyMessage(1);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            this.activity.splashHandler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.splashHandler.sendEmptyMessage(1);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed check skips the update and moves on, so the splash is not stuck.
            this.activity.splashHandler.sendEmptyMessage(1);
        }

    }
}
