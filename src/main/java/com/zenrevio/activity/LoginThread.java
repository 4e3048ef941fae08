/*
 * Logs in off the UI thread with the activity's username and password. When the response has no
 * "error" key, it builds an AirportRecord from the user fields, stores it as AppConfig.currentUser
 * and posts 0. Any other error value is posted as the message code itself. Network and parse
 * failures inside the inner try post 1, and LoginHandler turns each code into a toast.
 */
package com.zenrevio.activity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.model.AirportRecord;
import com.zenrevio.model.AppConfig;
import com.zenrevio.api.ApiClient;

class LoginThread extends Thread {
    final LoginActivity activity;
    private String response;

    LoginThread(LoginActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            this.response = ApiClient.login(this.activity.username, this.activity.password);

            try {
                JSONObject object = new JSONObject(this.response);
                // A missing error key defaults to "200", which counts as success; for example
                // {"error":"104"} goes to the else branch and posts 104.
                String error = object.optString("error", "200");
                if(error.equals("200")) {
                    // Every user field is read with getString, so a single missing key throws
                    // JSONException, no user is stored and 1 is posted.
                    AirportRecord user = new AirportRecord();
                    user.setGroupName(object.getString("group_name"));
                    user.setRegion(object.getString("region"));
                    user.setUid(object.getString("uid"));
                    user.setUsername(object.getString("username"));
                    user.setCreated(object.getString("created"));
                    user.setIdCard(object.getString("idcode"));
                    user.setGroupId(object.getString("group_id"));
                    user.setRole(object.getString("role"));
                    user.setMobile(object.getString("mobile"));
                    // currentUser is assigned before message 0 is sent, so it is already set when
                    // the handler reacts to success.
                    AppConfig.currentUser = user;
                    this.activity.handler.sendEmptyMessage(0);
                } else {
                    // A non-numeric error string is reported below as a failed request (1).
                    this.activity.handler.sendEmptyMessage(Integer.valueOf(error).intValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.activity.handler.sendEmptyMessage(1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.activity.handler.sendEmptyMessage(1);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(1);
        }

    }
}
