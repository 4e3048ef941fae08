/*
 * initViews finds the tab headers, panels, seven floor buttons and back button, registers this
 * activity as click listener on the tabs, floor buttons and back, and finally simulates a tap on
 * the left tab so the screen opens on the T1 panel. onClick is the single dispatcher: the tabs
 * swap panel visibility and highlight, each floor button launches ShowMapAty as a new activity,
 * and back rebuilds a flipper page in the parent ActivityGroup.
 */
package com.zenrevio.activity;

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

import com.zenrevio.aty.service.Navigationaty;
import com.cdairport.www.R;

/**
 * Map floor picker with two tabs: the left panel lists T1 floors, the right panel T2 floors. Each
 * floor opens ShowMapAty with its map file in the "id" extra and the floor in the "foor" extra.
 */
public class SelecttwoAty extends Activity implements View.OnClickListener {

	private LinearLayout leftPanel;
	private LinearLayout rightPanel;
	private TextView topLeftTab, topRightTab;
	private TextView leftFloorOne, leftFloorTwo;
	private TextView rightFloorOne, rightFloorTwo, rightFloorThree,
			rightFloorFour, rightFloorFive;
	private ImageView backButton;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.selecttwo_iv_back);

		// tab按钮
		topLeftTab = (TextView) findViewById(R.id.tv_top_left);
		topRightTab = (TextView) findViewById(R.id.tv_top_right);

		// 面板
		leftPanel = (LinearLayout) findViewById(R.id.selecttwo_llt_left);
		rightPanel = (LinearLayout) findViewById(R.id.selecttwo_llt_right);

		leftFloorOne = (TextView) findViewById(R.id.tv_left_one);
		leftFloorTwo = (TextView) findViewById(R.id.tv_left_two);

		rightFloorOne = (TextView) findViewById(R.id.tv_right_one);
		rightFloorTwo = (TextView) findViewById(R.id.tv_right_two);
		rightFloorThree = (TextView) findViewById(R.id.tv_right_three);
		rightFloorFour = (TextView) findViewById(R.id.tv_right_four);
		rightFloorFive = (TextView) findViewById(R.id.tv_right_five);

		// 设置监听
		topLeftTab.setOnClickListener(this);
		topRightTab.setOnClickListener(this);

		leftFloorOne.setOnClickListener(this);
		leftFloorTwo.setOnClickListener(this);

		rightFloorOne.setOnClickListener(this);
		rightFloorTwo.setOnClickListener(this);
		rightFloorThree.setOnClickListener(this);
		rightFloorFour.setOnClickListener(this);
		rightFloorFive.setOnClickListener(this);

		backButton.setOnClickListener(this);

		// performClick runs onClick at once as if tapped, so the left tab starts highlighted with
		// the right panel hidden; it has to follow the setOnClickListener calls above to have any
		// effect.
		topLeftTab.performClick();
	}

	// 重设tab按钮颜色
	private void resetTabColors() {
		// Both tabs are reset to the light grey first, then the caller darkens the chosen one, so
		// exactly one tab appears selected.
		topLeftTab.setBackgroundColor(Color.parseColor("#bdbdbd"));
		topRightTab.setBackgroundColor(Color.parseColor("#bdbdbd"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selecttwo_iv_back:
			// Assumes the parent is an ActivityGroup whose window holds a ViewFlipper with id llt.
			// After the current child is removed, Navigationaty's decor view is inserted at index
			// 3 and shown, which needs at least three children left in the flipper or addView
			// throws.
			Intent back = new Intent(SelecttwoAty.this, Navigationaty.class);
			ViewFlipper backflipper = (ViewFlipper) ((ActivityGroup) SelecttwoAty.this
					.getParent()).getWindow().findViewById(R.id.llt);
			backflipper.removeView(backflipper.getCurrentView());
			back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			backflipper
					.addView(((ActivityGroup) SelecttwoAty.this.getParent())
							.getLocalActivityManager()
							.startActivity("SelectAty", back).getDecorView(),
							3);
			backflipper.setDisplayedChild(3);

			break;

		case R.id.tv_top_left:
			resetTabColors();
			topLeftTab.setBackgroundColor(Color.parseColor("#838281"));
			leftPanel.setVisibility(View.VISIBLE);
			rightPanel.setVisibility(View.GONE);

			break;
		case R.id.tv_top_right:
			resetTabColors();
			topRightTab.setBackgroundColor(Color.parseColor("#838281"));
			leftPanel.setVisibility(View.GONE);
			rightPanel.setVisibility(View.VISIBLE);

			break;
		case R.id.tv_left_one: {
			// Floor buttons start ShowMapAty through startActivity, not through the flipper; the
			// "id" value names the asset file ShowMapAty reads and "foor" becomes its title.
			Intent intent = new Intent(SelecttwoAty.this, ShowMapAty.class);
			intent.putExtra("id", "t1_1f.svg");
			intent.putExtra("foor", "T1_1F");
			startActivity(intent);
		}
			break;
		case R.id.tv_left_two:
			Intent t1Floor2 = new Intent(SelecttwoAty.this, ShowMapAty.class);
			t1Floor2.putExtra("id", "t1_2f.svg");
			t1Floor2.putExtra("foor", "T1_2F");
			startActivity(t1Floor2);
			break;
		case R.id.tv_right_one:
			Intent t2Floor1 = new Intent(SelecttwoAty.this, ShowMapAty.class);
			t2Floor1.putExtra("id", "t2_1f.svg");
			t2Floor1.putExtra("foor", "T2_1F");
			startActivity(t2Floor1);
			break;
		case R.id.tv_right_two:
			Intent t2Floor2 = new Intent(SelecttwoAty.this, ShowMapAty.class);
			t2Floor2.putExtra("id", "t2_2f.svg");
			t2Floor2.putExtra("foor", "T2_2F");
			startActivity(t2Floor2);

			break;
		case R.id.tv_right_three:
			Intent t2Floor3 = new Intent(SelecttwoAty.this, ShowMapAty.class);
			t2Floor3.putExtra("id", "t2_3f.svg");
			t2Floor3.putExtra("foor", "T2_3F");
			startActivity(t2Floor3);

			break;
		case R.id.tv_right_four:
			Intent t2Floor4 = new Intent(SelecttwoAty.this, ShowMapAty.class);
			t2Floor4.putExtra("id", "t2_4f.svg");
			t2Floor4.putExtra("foor", "T2_4F");
			startActivity(t2Floor4);

			break;
		case R.id.tv_right_five:

			// The fifth T2 button opens the B2 map, not a fifth floor.
			Intent t2FloorB2 = new Intent(SelecttwoAty.this, ShowMapAty.class);
			t2FloorB2.putExtra("id", "t2_b2.svg");
			t2FloorB2.putExtra("foor", "T2_B2");
			startActivity(t2FloorB2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selecttwo_aty);

		initViews();
	}

}
