/*
 * Shows the transfer guide menu, whose rows are handled by TransferGuideItemListener and whose
 * back control by TransferGuideBackListener.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.cdairport.www.R;

public class TransferGuideaty extends Activity {


    /**
     * Row labels; positions 0 and 1 are the two that TransferGuideItemListener acts on.
     */
    String[] list = {"中转指南 Transfer Guide", "72小时过境免签\n72 hours Visa-free Transit"};

    private void initViews() {
        // 列表选择器
        ListView listView = (ListView) findViewById(R.id.transfer_lv);
        ImageView back = (ImageView) findViewById(R.id.transfer_guide_iv_back);
        back.setOnClickListener(new TransferGuideBackListener(TransferGuideaty.this));
        // 设置列表自定义适配器
        listView.setAdapter(new TransferGuideAdapter(this));
        listView.setOnItemClickListener(new TransferGuideItemListener(TransferGuideaty.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_guide_aty);
        initViews();
    }

}
