package com.zenrevio.aty.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Runs on the thread it was created on and applies ShopLoadThread results to the list. what 0
 * means a fresh load, 1 means a page was appended, 2 means a failed load.
 */
class EatShopHandler extends Handler {
    final EatShopAty  shop;

    EatShopHandler(EatShopAty aty) {
        shop = aty;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Refresh and loading indicators are cleared for every message, including failures.
        shop.stopRefreshing();
        shop.hideLoading();
        switch (message.what)
        {
            case 0:
                // The clear happens only after a successful fetch and parse, so a failed refresh
                // leaves the old rows in place.
                shop.shopList.clear();
                shop.shopList.addAll((ArrayList) message.obj);
                shop.adapter = new ShopAdapter(shop, shop, shop.shopList);
                shop.listView.setAdapter(shop.adapter);
                break;
            case 1:
                // Needs an adapter already set by an earlier message 0.
                shop.shopList.addAll((ArrayList) message.obj);
                shop.adapter.notifyDataSetChanged();
                break;
            case 2:
                Toast.makeText(shop, "连接服务器失败，请检查手机网络", 1000).show();
                break;
        }
    }
}
