package com.zenrevio.aty.service;

import com.zenrevio.model.AppConfig;

class RefreshShopRunnable implements Runnable  {
    final EatShopAty  shopAty;

    RefreshShopRunnable(EatShopAty aty) {
        shopAty = aty;
    }

    @Override
    public void run() {
        // Restarts paging from the default page; loadShops in mode "0" then replaces the list
        // once the page has arrived, so a failed refresh keeps the rows the list view shows.
        EatShopAty.currentPage = shopAty.firstPage;
        shopAty.loadShops(AppConfig.terminal, AppConfig.category, "0");
    }
}
