/*
 * Arrivals guide with two tabs, each backed by its own ScrollView, and a back control that puts
 * FlightGuideaty back into the hosting flipper at index 2. Selecting a tab resets both tab
 * headers, highlights the chosen one and shows only its ScrollView. The left tab is selected as
 * soon as the views are set up.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

public class ArrivalsGuideAty extends Activity implements View.OnClickListener {
	private ScrollView leftGuide;
	private ScrollView rightGuide;
	private ImageView backButton,leftImage,rightImage;
	private TextView leftText,rightText;
	
	private void initViews(){
		LinearLayout rightLayout=(LinearLayout) findViewById(R.id.arrivals_right_llt);
		LinearLayout leftLayout=(LinearLayout) findViewById(R.id.arrivals_left_llt);
		rightImage=(ImageView) findViewById(R.id.arrivals_right_iv);
		rightText=(TextView) findViewById(R.id.arrivals_right_tv);
		leftText=(TextView) findViewById(R.id.arrivals_left_tv);
		leftImage=(ImageView) findViewById(R.id.arrivals_left_iv);
		leftGuide=(ScrollView) findViewById(R.id.arrivals_guide_left);
		rightGuide=(ScrollView) findViewById(R.id.arrivals_guide_right);
		backButton=(ImageView) findViewById(R.id.arrivals_guide_iv_back);
		ImageView left=(ImageView) findViewById(R.id.arrivals_guide_iv_left);
		ImageView right=(ImageView) findViewById(R.id.arrivals_guide_iv_right);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		// performClick runs the same onClick path as a tap, so the opening state matches a real
		// selection: the left ScrollView is visible and the right one is gone.
		leftLayout.performClick();
		
	}
	/**
	 * Restores both tab headers to the base drawables and shared text color; each tab case then
	 * highlights one header.
	 */
	private void resetTabs() {
		rightImage.setBackgroundResource(R.drawable.departures_guide_right);
		leftImage.setBackgroundResource(R.drawable.departures_guide_left);
		rightText.setTextColor(Color.parseColor("#838281"));
		leftText.setTextColor(Color.parseColor("#838281"));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.arrivals_guide_iv_back:
			// Needs the activity to be hosted in an ActivityGroup whose window contains the
			// flipper R.id.llt, or the cast or the lookup fails.
			ViewFlipper llt = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
			// The shown view is removed before FlightGuideaty's window is inserted at index 2.
			// That index needs at least two other views still in the flipper, or addView throws.
			llt.removeView(llt.getCurrentView());
			Intent intent = new Intent(this,FlightGuideaty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			llt.addView(((ActivityGroup) getParent()).getLocalActivityManager().startActivity(
					"FlightGuideaty", intent).getDecorView(), 2);
			llt.setDisplayedChild(2);
			break;
		case R.id.arrivals_left_llt:
			resetTabs();
			leftImage.setBackgroundResource(R.drawable.departures_guide_left_on);
			leftText.setTextColor(Color.parseColor("#071674"));
			// Exactly one guide is VISIBLE; the other is GONE, so it takes no layout space.
			leftGuide.setVisibility(View.VISIBLE);
			rightGuide.setVisibility(View.GONE);
			break;
		case R.id.arrivals_right_llt:
			resetTabs();
			rightImage.setBackgroundResource(R.drawable.departures_guide_right_on);
			rightText.setTextColor(Color.parseColor("#071674"));
			leftGuide.setVisibility(View.GONE);
			rightGuide.setVisibility(View.VISIBLE);
			break;
		// Clicks from any view not matched above are ignored.
		default:
			break;
		}
	}
	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrivals_guide_aty);
		// initViews must follow setContentView because it looks up views in this layout.
		initViews();
	}

}
