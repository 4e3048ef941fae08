/*
 * Shows one transfer route in Chinese and English with a route image, chosen from two extras,
 * "click" and "clicknum", read in onCreate. Two tabs, left and right, each pick a different image
 * for the same route. initViews simulates a left-tab tap so the screen opens filled in. The image
 * id in effect is kept in id and handed to ImageShowAty when the picture is tapped. Back returns
 * to TransferAty inside the parent ActivityGroup's flipper.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenrevio.activity.ImageShowAty;
import com.cdairport.www.R;

public class TransferDetailAty extends Activity implements View.OnClickListener {
    private TextView leftText, rightText, chineseText, englishText;
    private ImageView imageView, back;
    /**
     * Copied from the "click" and "clicknum" extras. Both must be non-null, because each tab
     * branch calls equals on them and initViews triggers the left branch at once.
     */
    private String clickType, clickNum;
    /**
     * Drawable id of the image on screen, passed to ImageShowAty; stays 0 until a tab branch
     * matches.
     */
    private int id;
    /**
     * Chinese and English labels, matching the row texts of TransferAty's lists.
     */
    private String intlToDomestic = "国际 / 港澳台转国内";
    private String domesticToDomestic = "国内转国内";
    private String domesticToIntl = "国内转国际 / 港澳台";
    private String intlToDomesticEn = "International / HK, Macau, Taiwan-to-Domestic Transfer";
    private String domesticToDomesticEn = "Domestic-to-Domestic Transfer";
    private String domesticToIntlEn = "Domestic-to-International / HK, Macau, Taiwan Transfer";

    /**
     * Listeners must be attached before the final performClick, since that click is what fills the
     * text and image.
     */
    private void initViews() {
        LinearLayout llt_left = (LinearLayout) findViewById(R.id.transfer_detail_left_llt);
        LinearLayout llt_right = (LinearLayout) findViewById(R.id.transfer_detail_right_llt);
        leftText = (TextView) findViewById(R.id.transfer_detail_left_tv);
        rightText = (TextView) findViewById(R.id.transfer_detail_right_tv);
        chineseText = (TextView) findViewById(R.id.transfer_detail_tv1);
        englishText = (TextView) findViewById(R.id.transfer_detail_tv2);
        imageView = (ImageView) findViewById(R.id.transfer_detail_iv);
        back = (ImageView) findViewById(R.id.transfer_detail_iv_back);
        back.setOnClickListener(this);
        llt_left.setOnClickListener(this);
        llt_right.setOnClickListener(this);
        imageView.setOnClickListener(this);
        llt_left.performClick();

    }

    private void resetTextColors() {
        leftText.setTextColor(Color.parseColor("#000000"));
        rightText.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(TransferDetailAty.this, ImageShowAty.class);
        ViewFlipper vf;
        Intent i;
        switch (view.getId()) {
            // Goes back to TransferAty, whose onResume restores the tab kept in
            // AppConfig.transferSide.
            case R.id.transfer_detail_iv_back:
                vf = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
                vf.removeView(vf.getCurrentView());
                i = new Intent(TransferDetailAty.this, TransferAty.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vf.addView(((ActivityGroup) this.getParent()).getLocalActivityManager().startActivity("TransferAty", i).getDecorView(), 2);
                vf.setDisplayedChild(2);
                break;

            // Opens the full image of whichever drawable the last tab branch chose.
            case R.id.transfer_detail_iv:
                if (intent != null) {
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;

            case R.id.transfer_detail_left_llt:
                resetTextColors();
                leftText.setTextColor(Color.parseColor("#5D518F"));
                // Five pairs are handled: click "0" with clicknum "0", "1" or "2", and click "1"
                // with "0" or "1", matching the three left and two right rows in TransferAty. Any
                // other pair changes only the tab colour and leaves the text, image and id as they
                // were. For example, click "1" with clicknum "0" shows the
                // domestic-to-international labels and guide_dom_left.
                if (clickType.equals("0") && clickNum.equals("0")) {
                    chineseText.setText(intlToDomestic);
                    englishText.setText(intlToDomesticEn);
                    imageView.setImageResource(R.drawable.guide_two_left_one);
                    id = R.drawable.guide_two_left_one;
                } else if (clickType.equals("0") && clickNum.equals("1")) {
                    chineseText.setText(domesticToDomestic);
                    englishText.setText(domesticToDomesticEn);
                    imageView.setImageResource(R.drawable.guide_dom_left_one);
                    id = R.drawable.guide_dom_left_one;
                } else if (clickType.equals("0") && clickNum.equals("2")) {
                    chineseText.setText(domesticToIntl);
                    englishText.setText(domesticToIntlEn);
                    imageView.setImageResource(R.drawable.guide_dom_right_two);
                    id = R.drawable.guide_dom_right_two;
                } else if (clickType.equals("1") && clickNum.equals("0")) {
                    chineseText.setText(domesticToIntl);
                    englishText.setText(domesticToIntlEn);
                    imageView.setImageResource(R.drawable.guide_dom_left);
                    id = R.drawable.guide_dom_left;
                } else if (clickType.equals("1") && clickNum.equals("1")) {
                    chineseText.setText(domesticToDomestic);
                    englishText.setText(domesticToDomesticEn);
                    imageView.setImageResource(R.drawable.guide_two_left);
                    id = R.drawable.guide_two_left;
                }
                break;

            case R.id.transfer_detail_right_llt:
                resetTextColors();
                rightText.setTextColor(Color.parseColor("#5D518F"));
                // Same five pairs as the left tab, with the same labels but the right-hand image
                // for each route.
                if (clickType.equals("0") && clickNum.equals("0")) {
                    chineseText.setText(intlToDomestic);
                    englishText.setText(intlToDomesticEn);
                    imageView.setImageResource(R.drawable.guide_two_right_one);
                    id = R.drawable.guide_two_right_one;
                } else if (clickType.equals("0") && clickNum.equals("1")) {
                    chineseText.setText(domesticToDomestic);
                    englishText.setText(domesticToDomesticEn);
                    imageView.setImageResource(R.drawable.guide_dom_right_one);
                    id = R.drawable.guide_dom_right_one;
                } else if (clickType.equals("0") && clickNum.equals("2")) {
                    chineseText.setText(domesticToIntl);
                    englishText.setText(domesticToIntlEn);
                    imageView.setImageResource(R.drawable.right12);
                    id = R.drawable.right12;
                } else if (clickType.equals("1") && clickNum.equals("0")) {
                    chineseText.setText(domesticToIntl);
                    englishText.setText(domesticToIntlEn);
                    imageView.setImageResource(R.drawable.guide_dom_right);
                    id = R.drawable.guide_dom_right;
                } else if (clickType.equals("1") && clickNum.equals("1")) {
                    chineseText.setText(domesticToDomestic);
                    englishText.setText(domesticToDomesticEn);
                    imageView.setImageResource(R.drawable.guide_two_right);
                    id = R.drawable.guide_two_right;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail_aty);
        // The extras must be read before initViews, because its performClick runs the tab branch
        // that compares them.
        clickType = getIntent().getStringExtra("click");
        clickNum = getIntent().getStringExtra("clicknum");
        initViews();
    }
}
