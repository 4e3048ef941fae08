/*
 * Hosts the navigation start screen inside an ActivityGroup parent, whose ViewFlipper (R.id.llt)
 * swaps screens in and out of child slot 3. On creation it takes a scanned position of the form
 * "floor@x,y", either from the launching intent or from the last valid scan kept in Config, and
 * stores the floor and coordinates in Config for later screens. The destination button opens a
 * floor dialog for the start floor's terminal. Picking a floor sets Config.targetFloor and starts
 * SelectAty, which reads it. The other buttons open the scanner, go back or show the stored route,
 * passing data through Config fields rather than activity results.
 */
package com.zenrevio.aty.service;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirServiceActivity;
import com.zenrevio.activity.CaptureActivity;
import com.zenrevio.activity.DisMapActivity;
import com.zenrevio.activity.SelecttwoAty;
import com.zenrevio.activity.ShowMapAty;
import com.zenrevio.navigation.Config;
import com.zenrevio.map.MapLoader;
import com.zenrevio.view.MyView;
import com.cdairport.www.R;

public class Navigationaty extends Activity implements View.OnClickListener {

	private TextView myPositionText,destinationText,floorsText,floorListText,routeMapText;
	private ImageView selectIcon,backIcon, scannerIcon;
	/**
	 * Recreated each time the floor dialog opens; the floor and OK cases in onClick dismiss this
	 * latest instance.
	 */
	private AlertDialog mapDialog;
	MapLoader dataStore;

	/**
	 * Only text from the intent is lowercased and reported; the fallback in Config.scanResult is
	 * used as it is.
	 */
	private void parseScanResult(){
		Intent intent = getIntent();
		String r = intent.getStringExtra("result");
		if (r!=null) {
			r=r.toLowerCase();
			reportNavigation("start", r);
		}
		// Falls back only when the intent has no "result" extra, so a later visit reuses the last
		// scan that passed the checks below.
		if (r==null&&Config.scanResult!=null) {
			r=Config.scanResult;
		}
		if (r!=null) {
			int commaIndex = r.indexOf(",");
			int atIndex = r.indexOf("@");
			// The nested loops count every pair of a ',' position and a '@' position, so num is
			// commas times ats, and num==1 holds only for exactly one of each. For example,
			// "a@1,2,3" has 2 commas and 1 '@', giving num 2.
			int num=0;
			for(int i=0;i<r.length();i++){
				for (int j = 0; j < r.length(); j++) {
					if (','==r.charAt(i)&&'@'==r.charAt(j)) {
						num++;
					}
				}
			}
			// atIndex==5 requires a five-character floor name, as in "t2_3f@120,45". commaIndex>6 puts
			// the comma at least two places after the '@', and commaIndex below the last index leaves a y
			// value after it. Non-numeric x or y is refused like any other malformed text.
			if (atIndex==5&&commaIndex>6&&r.length()-1>commaIndex&&num==1&&r.substring(atIndex+1).replace(",","").matches("[0-9]+")) {
				// Reached only by text passing every check; "t2_3f@120,45" splits into floor
				// "t2_3f", x 120 and y 45, which become the route start for SelectAty.
				Config.scanResult=r;
				String parts[]=r.split("@");
				String floor=parts[0];
				String coords[]=parts[1].split(",");
				String x=coords[0];
				String y=coords[1];
				Config.startFloor=floor;
				Config.startX=Integer.valueOf(x);
				Config.startY=Integer.valueOf(y);
				// Setting this label is what lets the destination button go on, since onClick
				// refuses while the label is empty.
				myPositionText.setText("我的位置 From:"+"已获取");
			}else{
				// Rejected text leaves the earlier Config start values and the label unchanged.
				Toast.makeText(Navigationaty.this, "扫描内容格式不正确", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Called only for scans that arrive in the intent, with key "start" and the lowercased scan
	 * text.
	 */
	private void reportNavigation(String key, String value) {
		new NavigationReportThread(Navigationaty.this, key, value).start();
	}

	private void showFloorDialog(String terminal) {
		// Not cancelable, so the back key does not close it; only a floor choice or OK does.
		mapDialog = new AlertDialog.Builder(this).create();
		mapDialog.setCancelable(false);
		// The dialog is shown first so its window is set up before the custom layout replaces the
		// content.
		mapDialog.show();

		Window window = mapDialog.getWindow();
		window.setContentView(R.layout.show_map_alertdialog);

		TextView text = (TextView) window.findViewById(R.id.show_map_title);
		LinearLayout t1Layout = (LinearLayout) window.findViewById(R.id.show_map_t1_llt);
		LinearLayout t2Layout = (LinearLayout) window.findViewById(R.id.show_map_t2_llt);
		TextView t1Floor1Text = (TextView) window.findViewById(R.id.show_map_tv1_one);
		TextView t1Floor2Text = (TextView) window.findViewById(R.id.show_map_tv1_two);
		TextView t2Floor1Text = (TextView) window.findViewById(R.id.show_map_tv2_one);
		TextView t2Floor2Text = (TextView) window.findViewById(R.id.show_map_tv2_two);
		TextView t2Floor3Text = (TextView) window.findViewById(R.id.show_map_tv2_three);
		TextView t2Floor4Text = (TextView) window.findViewById(R.id.show_map_tv2_four);	
		TextView t2FloorB2Text = (TextView) window.findViewById(R.id.show_map_tv2_five);	
		TextView ok = (TextView) window.findViewById(R.id.show_map_ok);

		// All option views report to this activity's onClick, which tells them apart by view id.
		t1Floor1Text.setOnClickListener(this);
		t1Floor2Text.setOnClickListener(this);
		t2Floor1Text.setOnClickListener(this);
		t2Floor2Text.setOnClickListener(this);
		t2Floor3Text.setOnClickListener(this);
		t2Floor4Text.setOnClickListener(this);
		t2FloorB2Text.setOnClickListener(this);
		ok.setOnClickListener(this);

		// Only "t1" shows the T1 row; any other value shows the T2 row.
		if (terminal.equals("t1")) {
			text.setText("T1楼层");
			t2Layout.setVisibility(View.GONE);
		} else {
			text.setText("T2楼层");
			t1Layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		myPositionText = (TextView) findViewById(R.id.nav_myposition_tv);
		destinationText = (TextView) findViewById(R.id.nav_mydestination_tv);
		scannerIcon = (ImageView) findViewById(R.id.nav_scanner_iv);
		backIcon = (ImageView) findViewById(R.id.navigationaty_iv_back);
		selectIcon = (ImageView) findViewById(R.id.iv_navigation_select);
		floorsText = (TextView) findViewById(R.id.nav_floors_tv);
		floorListText = (TextView) findViewById(R.id.nav_floorlist_tv);
		routeMapText = (TextView) findViewById(R.id.nav_dismap_tv);

		myPositionText.setOnClickListener(this);
		destinationText.setOnClickListener(this);
		scannerIcon.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		selectIcon.setOnClickListener(this);
		floorsText.setOnClickListener(this);
		floorListText.setOnClickListener(this);
		routeMapText.setOnClickListener(this);
	}

	/** Replaces slot 3 of the main flipper with the given screen, as the scanner is opened. */
	private void showInSlot(Intent intent) {
		// getParent() must be an ActivityGroup whose window holds the flipper. The current child
		// is removed before the new one goes in at index 3, so the flipper needs at least three
		// other children.
		ViewFlipper vf = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
		vf.removeView(vf.getCurrentView());
		// The same id "airservice" is reused for each screen in this slot, and
		// FLAG_ACTIVITY_CLEAR_TOP makes the local activity manager replace the activity kept under
		// that id instead of reusing its old window.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		vf.addView(((ActivityGroup) getParent()).getLocalActivityManager()
				.startActivity("airservice", intent).getDecorView(), 3);
		vf.setDisplayedChild(3);
	}

	@Override
	public void onClick(View v) {
		// Every view wired in bindViews and showFloorDialog arrives here, so ids from both layouts
		// share this one switch.
		switch (v.getId()) {
		// 我的位置
		case R.id.nav_myposition_tv:
			// Same steps as showInSlot, putting the scanner in slot 3 under the id "airservice".
			ViewFlipper vf = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
			vf.removeView(vf.getCurrentView());
			Intent intent = new Intent(Navigationaty.this,CaptureActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			vf.addView(((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity("airservice", intent).getDecorView(), 3);
			vf.setDisplayedChild(3);
			break;
			// 我的目的地
		case R.id.nav_mydestination_tv:
			// An empty position label means no valid scan yet, because parseScanResult sets the
			// label only after a scan passes its checks.
			if (myPositionText.getText().toString().trim().length() == 0) {
				ToastUtil.showToast(this, "请先扫描二维码\nPlease scan the QR code first", 0, 2);
			} else {
				// Start floors "t1_1f" and "t1_2f" get the T1 floor dialog; any other start floor
				// gets T2.
				if (Config.startFloor.equals("t1_1f") || Config.startFloor.equals("t1_2f")) {
					showFloorDialog("t1");
				} else {
					showFloorDialog("t2");
				}
			}
			break;
		case R.id.nav_scanner_iv:
			ViewFlipper scannervf = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
			scannervf.removeView(scannervf.getCurrentView());
			Intent i = new Intent(Navigationaty.this,CaptureActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			scannervf.addView(((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity("airservice", i).getDecorView(), 3);
			scannervf.setDisplayedChild(3);
			break;
		case R.id.navigationaty_iv_back:
			// Uses the separate id "AirServiceActivity", so the screen returned to is kept apart
			// from whatever runs under "airservice".
			ViewFlipper backvf = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
			backvf.removeView(backvf.getCurrentView());
			Intent backIntent = new Intent(Navigationaty.this,AirServiceActivity.class);
			backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			backvf.addView(((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity("AirServiceActivity", backIntent).getDecorView(), 3);
			backvf.setDisplayedChild(3);
			break;
		case R.id.iv_navigation_select:
			//选择
			Intent mapIntent = new Intent(Navigationaty.this,ShowMapAty.class);
			mapIntent.putExtra("id", "t2_3f.svg");
			mapIntent.putExtra("foor", "T2_3F");
			startActivity(mapIntent);
			break;
		case R.id.show_map_tv1_one:
			// Config.targetFloor is set before SelectAty starts because its onCreate loads that
			// floor's map. Every floor option follows this pattern, and the fifth T2 option maps
			// to "t2_b2".
			Config.targetFloor = "t1_1f";
			startActivity(new Intent(Navigationaty.this,SelectAty.class));
			mapDialog.dismiss();
			break;
		case R.id.show_map_tv1_two:
			Config.targetFloor = "t1_2f";
			startActivity(new Intent(Navigationaty.this,SelectAty.class));
			mapDialog.dismiss();
			break;
		case R.id.show_map_tv2_one:
			Config.targetFloor = "t2_1f";
			startActivity(new Intent(Navigationaty.this,SelectAty.class));
			mapDialog.dismiss();
			break;
		case R.id.show_map_tv2_two:
			Config.targetFloor = "t2_2f";
			startActivity(new Intent(Navigationaty.this,SelectAty.class));
			mapDialog.dismiss();
			break;
		case R.id.show_map_tv2_three:
			Config.targetFloor = "t2_3f";
			startActivity(new Intent(Navigationaty.this,SelectAty.class));
			mapDialog.dismiss();
			break;
		case R.id.show_map_tv2_four:
			Config.targetFloor = "t2_4f";
			startActivity(new Intent(Navigationaty.this,SelectAty.class));
			mapDialog.dismiss();
			break;
		case R.id.show_map_tv2_five:
			Config.targetFloor = "t2_b2";
			startActivity(new Intent(Navigationaty.this,SelectAty.class));
			mapDialog.dismiss();
			break;
		case R.id.show_map_ok:
			mapDialog.dismiss();
			break;
		// SelecttwoAty's back puts this screen back in slot 3.
		case R.id.nav_floors_tv:
			showInSlot(new Intent(Navigationaty.this, SelecttwoAty.class));
			break;
		case R.id.nav_floorlist_tv:
			// Started as an ordinary activity rather than placed in the flipper slot.
			startActivity(new Intent(Navigationaty.this, SelectFloorAty.class));
			break;
		// The last route's start and the target it showed last on the airport map, in map units
		// like NavActivity's markers. DisMapActivity's back shows that route again, so there must
		// be one.
		case R.id.nav_dismap_tv:
			// The route lists are filled by SelectAty.buildRoute once a place has been picked.
			if (Config.routeSegments.size() == 0) {
				ToastUtil.showToast(this, "请先选择目的地\nPlease choose the destination first", 0, 2);
			} else {
				Intent map = new Intent(Navigationaty.this, DisMapActivity.class);
				// Index 0 of routePoints is the start cell that buildRoute puts there. Cell
				// coordinates times cell size give map units; for example, cell (10,4) with
				// cellWidth 20 and cellHeight 15 gives x1 200 and y1 60.
				Point start = (Point) Config.routePoints.get(0);
				map.putExtra("x1", start.x * Config.cellWidth);
				map.putExtra("y1", start.y * Config.cellHeight);
				// Without a current target, the x2 and y2 extras are left out entirely.
				if (MyView.currentTarget != null) {
					map.putExtra("x2", MyView.currentTarget.x * Config.cellWidth);
					map.putExtra("y2", MyView.currentTarget.y * Config.cellHeight);
				}
				showInSlot(map);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigationaty);

		dataStore = new MapLoader();

		bindViews();
		// Must follow bindViews, since parsing writes to myPositionText.
		parseScanResult();	
	}
}
