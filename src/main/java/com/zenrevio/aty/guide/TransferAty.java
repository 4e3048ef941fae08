/*
 * Lets the user pick one of two transfer tabs, left or right, and lists that tab's transfer types.
 * Each tab click recolours the labels, installs a new adapter over leftList or rightList, and
 * stores the side in the static AppConfig.transferSide. Views are wired in onResume, so every
 * return restores the stored side by simulating a click on that tab. Back leaves for
 * TransferGuideaty through the parent ActivityGroup's flipper.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenrevio.model.AppConfig;
import com.cdairport.www.R;

public class TransferAty extends Activity implements View.OnClickListener {
    private TextView leftText, rightText;
    private ImageView back;
    private ListView listView;

    /**
     * Three left-tab rows against two right-tab rows; their order lines up with the clicknum cases
     * in TransferDetailAty.
     */
    private String[] leftList = {"国际 / 港澳台转国内\nInternational / HK, Macau, Taiwan-to-Domestic Transfer", "国内转国内\nDomestic-to-Domestic Transfer", "国内转国际 / 港澳台\nDomestic-to-International / HK, Macau, Taiwan Transfer"};
    private String[] rightList = {"国内转国际 / 港澳台\nDomestic-to-International / HK, Macau, Taiwan Transfer", "国内转国内\nDomestic-to-Domestic Transfer"};
    /**
     * Set to "0" by the left tab and "1" by the right tab.
     */
    String selectedIndex;

    /**
     * Runs on every resume, re-finding views and re-attaching listeners, then lets onClick pick
     * the tab. An empty transferSide selects left and any other value selects right; transferSide
     * must be non-null here.
     */
    private void initViews() {
        LinearLayout llt_left = (LinearLayout) findViewById(R.id.transfer_left_llt);
        leftText = (TextView) findViewById(R.id.transfer_left_tv);
        LinearLayout llt_right = (LinearLayout) findViewById(R.id.transfer_right_llt);
        rightText = (TextView) findViewById(R.id.transfer_right_tv);
        back = (ImageView) findViewById(R.id.transfer_guide_iv_back);
        back.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.transfer_lv);
        llt_left.setOnClickListener(this);
        llt_right.setOnClickListener(this);
        if (AppConfig.transferSide.equals("")) {
            // performClick routes through onClick, so the list and colours are set up exactly as a
            // real tap would.
            llt_left.performClick();
        } else {
            llt_right.performClick();
        }
        listView.setOnItemClickListener(new TransferItemClickListener(TransferAty.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_aty);
    }

    @Override
    protected void onResume() {
        // Wiring here rather than in onCreate means a screen restored by the activity manager
        // re-reads transferSide each time it comes forward.
        super.onResume();
        initViews();
    }

    private void resetTextColors() {
        leftText.setTextColor(Color.parseColor("#000000"));
        rightText.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onClick(View view) {
        ViewFlipper vf;
        Intent i;
        switch (view.getId()) {
            // Returns to TransferGuideaty by swapping the flipper's current view for a fresh
            // instance at slot 2.
            case R.id.transfer_guide_iv_back:
                vf = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
                vf.removeView(vf.getCurrentView());
                i = new Intent(TransferAty.this, TransferGuideaty.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vf.addView(((ActivityGroup) this.getParent()).getLocalActivityManager().startActivity("TransferGuideaty", i).getDecorView(), 2);
                vf.setDisplayedChild(2);
                break;

            // Left tab: highlight its label, show leftList, and record "" so the next initViews
            // reselects left.
            case R.id.transfer_left_llt:
                resetTextColors();
                leftText.setTextColor(Color.parseColor("#071673"));
                listView.setAdapter(new TransferAdapter(TransferAty.this, TransferAty.this,
                        leftList));
                selectedIndex = "0";
                AppConfig.transferSide = "";
                break;

            // Right tab: stores "right", which is any non-empty value, so the next initViews
            // reselects this tab.
            case R.id.transfer_right_llt:
                resetTextColors();
                rightText.setTextColor(Color.parseColor("#071673"));
                listView.setAdapter(new TransferAdapter(TransferAty.this, TransferAty.this,
                        rightList));
                selectedIndex = "1";
                AppConfig.transferSide = "right";
                break;

            default:
                break;
        }
    }
}
