/*
 * Shows one flight's details and lets the user follow it or set a reminder for it. onCreate copies
 * the flight id, direction and source page out of AppConfig, shows a loading dialog and starts
 * FlightDetailsLoadThread. initViews must run before refreshInfo, because refreshInfo writes into
 * the text views that initViews finds, using the values in flightInfo. The follow and reminder
 * flags mirror rows in AirportDao's tables: isFollowed and hasReminder read those rows, and
 * onClick writes a row and flips the matching flag. The grid opens Eat & Shop or Flights & Hotel
 * in the parent's ViewFlipper.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenrevio.aty.service.EatShopAty;
import com.zenrevio.data.AirportDao;
import com.zenrevio.model.AppConfig;
import com.zenrevio.test.CommonUtils;
import com.zenrevio.test.LoadingDialog;
import com.cdairport.www.R;

import java.util.HashMap;

/**
 * 航班详情: the flight named by AppConfig.flightId, with follow (airfocus), reminder (airremind)
 * and a grid to Eat & Shop and Flights & Hotel.
 */
public class FlightDetailsActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	String flightId;
	String direction;
	String source;
	/**
	 * Server fields of the flight keyed by name, such as flno, sodt, trml and station_name;
	 * refreshInfo and the database inserts read from it.
	 */
	HashMap<String, String> flightInfo = new HashMap<String, String>();
	Handler handler = new FlightDetailsHandler(this);

	TextView chinaTimeText, englishTimeText;
	View addFlightIcon, remindIcon;
	TextView addText, reminderText;
	/**
	 * Both flags decide whether a click on their control deletes or inserts, so each must match
	 * whether its table row exists.
	 */
	boolean addedToMyFlight;
	boolean reminderSet;

	private TextView flnoText, airlineText, stationText, statusText, infoText, weatherText;
	private LoadingDialog loadingDialog;
	private AirportDao db;
	private String[] titles = { "购物餐饮 Eat & Shop", "机票酒店 Flights & Hotel" };
	private int[] icons = { R.drawable.svc_eatshop, R.drawable.moreone };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_details);
		flightId = AppConfig.flightId;
		direction = AppConfig.detailDirection;
		source = AppConfig.sourcePage;
		db = new AirportDao(this);
		findViewById(R.id.details_iv_back).setOnClickListener(new FlightDetailsTabListener(this));
		loadingDialog = LoadingDialog.createDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage("正在加载中...");
		loadingDialog.show();
		new FlightDetailsLoadThread(this).start();
	}

	/**
	 * Nulls the dialog after dismissing it, so a second call does nothing.
	 */
	void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	void initViews() {
		flnoText = (TextView) findViewById(R.id.details_tv_flno);
		airlineText = (TextView) findViewById(R.id.details_tv_airline);
		chinaTimeText = (TextView) findViewById(R.id.details_tv_china_time);
		englishTimeText = (TextView) findViewById(R.id.details_tv_english_time);
		stationText = (TextView) findViewById(R.id.details_tv_station);
		statusText = (TextView) findViewById(R.id.details_tv_status);
		infoText = (TextView) findViewById(R.id.details_tv_info);
		weatherText = (TextView) findViewById(R.id.details_tv_weather);
		addFlightIcon = findViewById(R.id.details_iv_add);
		addText = (TextView) findViewById(R.id.details_tv_add);
		remindIcon = findViewById(R.id.details_iv_remind);
		reminderText = (TextView) findViewById(R.id.details_tv_remind);
		findViewById(R.id.details_llt_add).setOnClickListener(this);
		findViewById(R.id.details_llt_remind).setOnClickListener(this);
		GridView grid = (GridView) findViewById(R.id.details_gv);
		grid.setAdapter(new IconTextAdapter(this, this, titles, icons));
		grid.setOnItemClickListener(this);
	}

	void refreshInfo() {
		// A departure ("start") shows its destination plus check-in, gate and boarding time; any
		// other direction shows its origin and baggage belt. A key missing from flightInfo prints
		// as the text null.
		boolean start = direction.equals("start");
		flnoText.setText(flightInfo.get("flno"));
		airlineText.setText(flightInfo.get("airline_name") + "  " + flightInfo.get("airline_name_en"));
		stationText.setText((start ? "目的地 To: " : "始发地 From: ") + flightInfo.get("station_name")
				+ "  " + flightInfo.get("station_name_en"));
		statusText.setText(flightInfo.get("status") + "  " + flightInfo.get("status_en"));
		String info = "计划时间 Scheduled: " + CommonUtils.formatTime(flightInfo.get("sodt"))
				+ "\n航站楼 Terminal: " + flightInfo.get("trml");
		if (start) {
			info += "\n值机柜台 Check-in: " + flightInfo.get("checkin")
					+ "\n登机口 Gate: " + flightInfo.get("gate")
					+ "\n登机时间 Boarding: " + CommonUtils.formatTime(flightInfo.get("time"));
		} else {
			info += "\n行李转盘 Baggage belt: " + flightInfo.get("belt");
		}
		infoText.setText(info);
		weatherText.setText("天气 Weather: " + flightInfo.get("now") + "  " + flightInfo.get("weather")
				+ "  " + flightInfo.get("temperature") + "  " + flightInfo.get("wind"));
	}

	/** Whether this flight is followed (table airfocus); drives the follow control. */
	boolean isFollowed() {
		// Opens the database for a single query and closes it again, so each call stands alone. A
		// flight counts as followed when any row matches its id.
		db.open();
		Cursor cursor = db.queryFocusFlno(flightId);
		boolean saved = cursor.getCount() != 0;
		cursor.close();
		db.close();
		return saved;
	}

	/** Whether a reminder is set for this flight (table airremind); drives the reminder control. */
	boolean hasReminder() {
		db.open();
		Cursor cursor = db.queryRemindFlno(flightId);
		boolean saved = cursor.getCount() != 0;
		cursor.close();
		db.close();
		return saved;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.details_llt_add:
			// Already followed: the row is deleted and the follow label comes back.
			if (addedToMyFlight) {
				db.open();
				db.deleteAirfocus(flightId);
				db.close();
				addFlightIcon.setBackgroundResource(R.drawable.focus);
				addText.setText("关注航班\nAdd to My Flight");
				addedToMyFlight = false;
				break;
			}
			db.open();
			Cursor cursor = db.queryAirfocus();
			// The count covers every followed flight, not just this one. With 3 rows already saved
			// the insert is refused; with 2 it goes ahead and makes 3.
			boolean full = cursor.getCount() >= 3;
			cursor.close();
			if (full) {
				// Closed here because the break skips the close that follows the insert.
				db.close();
				// At most 3 followed flights, as in My Flight.
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setCancelable(false);
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.alertdialog_cancel);
				TextView cancelText = (TextView) window.findViewById(R.id.show_tv_cancel);
				cancelText.setOnClickListener(new DialogDismissListener(this, dialog));
				break;
			}
			// The row stores the number, id, scheduled time, station names and direction, all
			// taken from flightInfo.
			db.insertAirfocus(flightInfo.get("flno"), flightId, flightInfo.get("sodt"),
					flightInfo.get("station_name"), flightInfo.get("station_name_en"), direction);
			db.close();
			addFlightIcon.setBackgroundResource(R.drawable.focus_on);
			addText.setText("取消关注\nRemove Flights");
			addedToMyFlight = true;
			break;
		case R.id.details_llt_remind:
			db.open();
			// The reminder toggles in one step: the row is deleted if set, or inserted with the
			// current status if not; then reminderSet and its icon flip.
			if (reminderSet) {
				db.deleteAirremind(flightId);
			} else {
				db.insertAirremind(flightInfo.get("flno"), flightId, flightInfo.get("sodt"),
						flightInfo.get("station_name"), flightInfo.get("station_name_en"), direction,
						flightInfo.get("status"));
			}
			db.close();
			reminderSet = !reminderSet;
			remindIcon.setBackgroundResource(reminderSet ? R.drawable.focus_on : R.drawable.focus);
			// MainActivity reloads its reminder bar.
			sendBroadcast(new Intent("com.zenrevio.main.isremind"));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
		// Removes the displayed view before adding the chosen page, so the flipper does not grow
		// with each tap.
		flipper.removeView(flipper.getCurrentView());
		Intent intent;
		Window window;
		if (position == 0) {
			// EatShopAty returns here (slot 1) while lastPage is "details".
			AppConfig.lastPage = "details";
			// Eat & Shop opens on this flight's terminal.
			AppConfig.terminal = flightInfo.get("trml");
			// A terminal opens on its first tab (code "2") until a category has been chosen.
			if (AppConfig.category.equals("")) {
				AppConfig.category = "2";
			}
			intent = new Intent(this, EatShopAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			window = ((ActivityGroup) getParent()).getLocalActivityManager().startActivity("EatShopAty", intent);
			flipper.addView(window.getDecorView(), 1);
			flipper.setDisplayedChild(1);
		} else {
			// way "0" brings Flights & Hotel's back here (slot 0).
			intent = new Intent(this, FlightHotelActivity.class);
			intent.putExtra("way", "0");
			// Uses the grid title as the page title, so position 1 shows "机票酒店 Flights & Hotel".
			intent.putExtra("title", titles[position]);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			window = ((ActivityGroup) getParent()).getLocalActivityManager().startActivity("more", intent);
			flipper.addView(window.getDecorView(), 0);
			flipper.setDisplayedChild(0);
		}
	}
}
