/*
 * Background thread that fetches the "index1" advertisement list and reads each entry's "image"
 * field into activity.imageUrls. It then signals the activity's handler: message 0 on success,
 * message 2 on a protocol, network or JSON failure.
 */
package com.zenrevio.activity;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;

import com.zenrevio.api.ApiClient;

class BannerLoadThread extends Thread {

    private String json;
    final AirStateActivity activity;

    BannerLoadThread(AirStateActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void run() {
        try {
                json = ApiClient.getAdvertisements("index1");
                JSONArray ja = new JSONArray(json);
                // The list is created only after the response parses as a JSON array. If an
                // element lacks "image", the loop stops with a partial list and message 2 is sent
                // instead of 0.
                activity.imageUrls = new ArrayList<String>();

                for (int i = 0; i < ja.length(); i++) {
                    activity.imageUrls.add(ja.getJSONObject(i).getString("image"));
                }
                activity.handler.sendEmptyMessage(0);
        }catch (ClientProtocolException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }catch (JSONException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        } catch (IOException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);//连接服务器失败，请检查手机网络状态
        }
    }

}
