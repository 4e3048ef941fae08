package com.zenrevio.aty.service;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.model.FlightSummary;
import com.zenrevio.api.ApiClient;

/**
 * Loads one page of shops off the main thread. mode "0" replaces the list and mode "1" appends to
 * it; the rows go to uiHandler, which changes the list on the main thread.
 */
class ShopLoadThread extends Thread {
    final EatShopAty shopAty;
    private final String terminal;
    private final String category;
    private final String mode;

    ShopLoadThread(EatShopAty aty, String terminal, String category, String mode) {
        super();
        shopAty = aty;
        this.terminal = terminal;
        this.category = category;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // The page requested is the static currentPage, which the refresh and load-more
            // runnables set before starting this thread.
            String s = ApiClient.getBusinessList(terminal, category, String.valueOf(EatShopAty.currentPage));
            JSONArray jsonarray = (new JSONObject(s)).getJSONArray("rows");
            ArrayList rows = new ArrayList();
            for (int i = 0; i < jsonarray.length(); i++) {
                FlightSummary summary = new FlightSummary();
                summary.setBusinessId(jsonarray.getJSONObject(i).getString("business_id"));   //对应id
                summary.setTitle(jsonarray.getJSONObject(i).getString("title"));     //对应title
                summary.setTitleEn(jsonarray.getJSONObject(i).getString("title_en"));     //对应titleen
                summary.setScope(jsonarray.getJSONObject(i).getString("scope"));        //对应range
                summary.setScopeEn(jsonarray.getJSONObject(i).getString("scope_en"));     //对应rangeen
                rows.add(summary);
            }

            if (mode.equals("0")) {
                shopAty.uiHandler.obtainMessage(0, rows).sendToTarget();
            }else{
                shopAty.uiHandler.obtainMessage(1, rows).sendToTarget();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            if (mode.equals("1")) {
                EatShopAty.currentPage--;
            }
            shopAty.uiHandler.sendEmptyMessage(2);
        } catch (JSONException e) {
            e.printStackTrace();
            if (mode.equals("1")) {
                EatShopAty.currentPage--;
            }
            shopAty.uiHandler.sendEmptyMessage(2);
        } catch (IOException e) {
            e.printStackTrace();
            // Every failure shows the network-error toast. A failed load-more gives its page
            // back, so the next pull asks for the same page again.
            if (mode.equals("1")) {
                EatShopAty.currentPage--;
            }
            shopAty.uiHandler.sendEmptyMessage(2);
        }
    }
}
