/*
 * Advances the shared static page counter by one, then asks EatShopAty to load that page in append
 * mode "1".
 */
package com.zenrevio.aty.service;

import com.zenrevio.model.AppConfig;

class LoadMoreShopRunnable implements Runnable {
    final EatShopAty shopAty;

    LoadMoreShopRunnable(EatShopAty aty) {
        shopAty = aty;
    }

    @Override
    public void run() {
        EatShopAty.currentPage = EatShopAty.currentPage + 1;
        shopAty.loadShops(AppConfig.terminal, AppConfig.category, "1");
    }

}
