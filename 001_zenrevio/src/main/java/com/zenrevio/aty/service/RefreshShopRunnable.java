package com.zenrevio.aty.service;

import com.zenrevio.model.AppConfig;

class RefreshShopRunnable implements Runnable  {
    final EatShopAty  shopAty;

    RefreshShopRunnable(EatShopAty aty) {
        shopAty = aty;
    }

    @Override
    public void run() {
        // Restarts paging from the default page; loadShops in mode "0" then replaces the list.
        EatShopAty.selectedCategory = shopAty.defaultCategory;
        shopAty.shopList.clear();
        shopAty.loadShops(AppConfig.serviceUrl, AppConfig.serviceParam, "0");
    }
}
