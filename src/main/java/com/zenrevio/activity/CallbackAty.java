/*
 * Lists code, name and English-name rows from the local airport database that match the "msg" text
 * passed in the launching intent. onCreate first builds the views and the AirportDao through
 * initViews, then picks one of two loaders from the "kind" extra and a global AppConfig flag. Each
 * loader opens the database and copies every matching row into items as an AirlineInfo. When rows
 * match, it also hides the empty view and sends message 0 to a CallbackHandler built with this
 * activity, and in every case it then closes the cursor and database. Item clicks and the back
 * button go to listener objects that also receive this activity.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrevio.data.AirportDao;
import com.zenrevio.model.AirlineInfo;
import com.zenrevio.model.AppConfig;
import com.cdairport.www.R;

import java.util.ArrayList;

public class CallbackAty extends Activity {
    String kind;// kind for 离起飞
    private String msg;// msg for 航班号、航空公司查找
    /**
     * Filled by the loaders, in cursor order, before message 0 is sent.
     */
    ArrayList items;// ArrayList for airline list

    private ImageView backButton;// 返回按钮
    private TextView emptyView;// 空视图
    ListView listView;// 列表框
    Handler handler = new CallbackHandler(this);
    /* 数据 */
    AirportDao db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callback_aty);
        // Must run before loading, since both loaders use db, items and emptyView.
        initViews();

        Intent it = this.getIntent();
        msg = it.getStringExtra("msg");
        kind = it.getStringExtra("kind");
        // "kind" must be present in the launching intent; "start" uses the departures' search
        // type and any other value the arrivals' one.
        if (kind.equals("start")) {
            // Query type 1 selects the airline search; any other value selects the airport-name
            // search.
            if (AppConfig.queryType == 1) {
                loadAirlines();
            } else {
                loadAirports();
            }
        } else {
            if (AppConfig.searchMode == 1) {
                loadAirlines();
            } else {
                loadAirports();
            }
        }

    }

    /* 初始化View */
    private void initViews() {
        listView = (ListView) findViewById(R.id.callback_lv);// 列表框
        emptyView = (TextView) findViewById(R.id.callback_tv);// 空视图
        backButton = (ImageView) findViewById(R.id.callback_iv_back);

        items = new ArrayList();
        db = new AirportDao(this);

        listView.setOnItemClickListener(new CallbackItemClickListener(this));
        backButton.setOnClickListener(new CallbackClickListener(this));
    }

    private void loadAirports() {
        db.open();
        // Columns are read by position (0 code, 1 name, 2 English name), so the DAO query must
        // return them in that order.
        Cursor airlines = db.searchAirnames(msg);
        // On zero rows the empty view stays visible and no message is sent.
        if (airlines.getCount() != 0) {
            emptyView.setVisibility(View.GONE);
            if (airlines.moveToFirst()) {
                do {
                    AirlineInfo ai = new AirlineInfo();
                    ai.setCode(airlines.getString(0));
                    ai.setName(airlines.getString(1));
                    ai.setNameEn(airlines.getString(2));
                    items.add(ai);
                } while (airlines.moveToNext());
            }
            // 将信息提示加入消息队列
            handler.sendEmptyMessage(0);
        }
        // The cursor and database are closed on both branches, including when nothing matched.
        airlines.close();
        db.close();
    }

    private void loadAirlines() {
        db.open();
        Cursor airlines = db.searchAirlines(msg);
        if (airlines.getCount() != 0) {
            emptyView.setVisibility(View.GONE);
            if (airlines.moveToFirst()) {
                do {
                    AirlineInfo ai = new AirlineInfo();
                    ai.setCode(airlines.getString(0));
                    ai.setName(airlines.getString(1));
                    ai.setNameEn(airlines.getString(2));
                    items.add(ai);
                } while (airlines.moveToNext());
            }
            // 将信息提示加入消息队列
            handler.sendEmptyMessage(0);
        }
        airlines.close();
        db.close();
    }

}
