/*
 * Shows a two-tab floor picker. Tapping either header row turns its label blue, turns the other
 * black, and rebinds the single list to a new adapter over that side's floor names. onCreate
 * inflates the layout and wires the views. The wiring simulates a tap on the left row, so the left
 * list is shown first.
 */
package com.zenrevio.aty.service;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cdairport.www.R;

public class SelectFloorAty extends Activity implements View.OnClickListener{
    private TextView tv_left;
    private LinearLayout llt_left;
    private TextView tv_right;
    private LinearLayout llt_right;
    private ListView lv;
    /**
     * Right-tab entries: five here against two in the left array, so switching tabs changes the
     * list between five rows and two.
     */
    private String[] floorNameRight = new String[]{"T2-1¥  T2-1F", "T2-2¥  T2-2F", "T2-3¥  T2-3F", "T2-4¥  T2-4F",
            "T2-B2¥"};
    private String[] floorNameLeft = new String[]{"T1-1¥  T1-1F", "T1-2¥  T1-2F",};
    private FloorAdapter fa;

    private void findViews() {
        tv_left = (TextView)findViewById(R.id.select_floor_tv_left);
        llt_left = (LinearLayout)findViewById(R.id.select_floor_llt_left);
        tv_right = (TextView)findViewById(R.id.select_floor_tv_right);
        llt_right = (LinearLayout)findViewById(R.id.select_floor_llt_right);
        lv = (ListView)findViewById(R.id.select_floor_lv);
        llt_left.setOnClickListener(this);
        llt_right.setOnClickListener(this);
        // This must follow the listener registration, because performClick reaches onClick only
        // when a listener is set; this call fills the list before the user touches anything.
        llt_left.performClick();
    }

    private void resetcolor() {
        tv_left.setTextColor(Color.parseColor("#000000"));
        tv_right.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onClick(View v) {
        // Both labels go black first, so only the tapped side ends up highlighted.
        resetcolor();
        switch (v.getId()) {
            case R.id.select_floor_llt_left:
                tv_left.setTextColor(Color.parseColor("#28ABDF"));
                // A fresh adapter is built on every tap, replacing the previous one both in fa and
                // in the list.
                fa = new FloorAdapter(this, floorNameLeft, this);
                lv.setAdapter(fa);
                break;
            case R.id.select_floor_llt_right:
                tv_right.setTextColor(Color.parseColor("#28ABDF"));
                fa = new FloorAdapter(this, floorNameRight, this);
                lv.setAdapter(fa);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_floor);
        findViews();
    }
}
