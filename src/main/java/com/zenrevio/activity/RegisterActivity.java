/*
 * Runs the registration screen inside a parent ActivityGroup's ViewFlipper. onCreate opens the
 * AirportDao, loads countries as key/value pairs, derives the parallel displayNames labels and
 * then wires the views. The country field takes no typed input; a focus listener drives it, and
 * showSelectionDialog builds the list dialog whose title depends on its flag. Tapping the register
 * area validates the fields locally, shows the loading dialog and starts RegisterThread, while
 * handler holds a RegisterHandler built with this activity. Back, by key or button, replaces the
 * current flipper view with AirStateActivity at index 0.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zenrevio.data.AirportDao;
import com.zenrevio.model.KeyValue;
import com.zenrevio.test.LoadingDialog;
import com.cdairport.www.R;

import java.util.ArrayList;

public class RegisterActivity extends Activity implements View.OnClickListener {

	private EditText usernameField;
	private EditText passwordField;
	private EditText confirmPasswordField;
	EditText phoneField, countryField;
	Handler handler = new RegisterHandler(this);

	private LinearLayout registerLayout;
	private ImageView backButton;

	// 加载框
	LoadingDialog loadingDialog;

	/**
	 * Builds the dialog once and reuses it until hideLoading clears the field; the message is set
	 * only on creation.
	 */
	private void showLoading() {
		if (null == loadingDialog) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage("正在加载中...");
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		// Clearing the field makes the next showLoading build a fresh dialog; with no dialog this
		// does nothing.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	// dialog
	final String[] regionNames = { "国内　 Domestic", "国际　 International",
			"港澳台 HK,Macau,Taiwan" };
	/**
	 * Each label pairs a Chinese name with its English name, separated by a space.
	 */
	final String[] provinceNames = { "北京 Beijing", "上海 Shanghai",
			"天津 Tianjin", "重庆 Chongqing", "安徽 Anhui", "福建 Fujian",
			"甘肃 Gansu", "广东 Guangdong", "广西 Guangxi", "贵州 Guizhou",
			"海南 Hainan", "河北 Hebei", "黑龙江 Heilongjiang", "河南 Henan",
			"湖北 Hubei", "江苏 Jiangsu", "江西 Jiangxi", "吉林 Jilin",
			"辽宁 Liaoning", "内蒙古 Inner Mongolia", "宁夏 Ningxia", "山东 Shandong",
			"山西 Shanxi", "四川 Sichuan", "新疆 Xinjiang", "西藏 Tibet", "云南 Yunnan",
			"浙江 Zhejiang" };
	final String[] specialRegionNames = { "香港 Hongkong", "澳门 Macau", "台湾 Taiwan" };
	/**
	 * Filled in onCreate with one label per entry of countries, at the same index.
	 */
	String[] displayNames;

	// 显示选择dialog
	final void showSelectionDialog(String[] array, final String flag) {
		// The dialog is shown before its window content is replaced with the custom layout, so
		// every view below is looked up through that window, not the activity; back and outside
		// taps cannot cancel it.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog_country);

		TextView titleTV = (TextView) window
				.findViewById(R.id.show_count_msgone_tv);
		LinearLayout listViewLLT = (LinearLayout) window
				.findViewById(R.id.llt_listview);
		// Any flag other than "three" pins the list container to full width and 500 pixels high;
		// "three" keeps the layout's own size.
		if (!flag.equals("three")) {
			android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 500);
			listViewLLT.setLayoutParams(layoutParams);
		}

		// "one" gives the province title, "two" the country title, and any other flag the SAR
		// title.
		if (flag.equals("one"))
			titleTV.setText("请选择省市 Province/City");
		else if (flag.equals("two"))
			titleTV.setText("请选择国家和地区 Country&Region");
		else
			titleTV.setText("中国特别行政区 SAR China");

		ListView countryLV = (ListView) window.findViewById(R.id.country_lv);
		TextView cancelTV = (TextView) window.findViewById(R.id.show_count_cancel);

		countryLV.setAdapter(new CountryListAdapter(this, this, array));

		cancelTV.setOnClickListener(new RegisterDialogDismissListener(this,
				dialog));

		// The item listener receives the same flag and dialog as this call.
		countryLV.setOnItemClickListener(new RegisterPickerItemListener(this,
				flag, dialog));
	}

	// 加载国家和地区列表
	private ArrayList countries;
	private AirportDao cityDatabase;

	/**
	 * Fills countries with one KeyValue per row: column 0 is the key, column 1 the value. An empty
	 * cursor leaves the list empty, not null.
	 */
	private void loadCountries() {
		// The DAO is opened before the query and closed only after the cursor is closed.
		cityDatabase.open();
		Cursor cursor = cityDatabase.queryCountries();
		countries = new ArrayList();
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			do {
				KeyValue country = new KeyValue();
				country.setKey(cursor.getString(0));
				country.setValue(cursor.getString(1));
				countries.add(country);
			} while (cursor.moveToNext());
		}
		cursor.close();
		cityDatabase.close();
	}

	private void initViews() {
		phoneField = (EditText) findViewById(R.id.regis_et_phone);
		passwordField = (EditText) findViewById(R.id.regis_et_pwd);
		confirmPasswordField = (EditText) findViewById(R.id.regis_et_conpwd);
		registerLayout = (LinearLayout) findViewById(R.id.regis_llt_regis);
		usernameField = (EditText) findViewById(R.id.regis_et_username);
		countryField = (EditText) findViewById(R.id.regis_et_country);
		backButton = (ImageView) findViewById(R.id.regis_iv_back);

		// 选择
		countryField.setInputType(InputType.TYPE_NULL);
		countryField.setOnFocusChangeListener(new CountryPickerFocusListener(
				this));

		registerLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Requires the parent to be an ActivityGroup whose window holds a ViewFlipper with id llt.
		// The current child is removed, AirStateActivity is started under the id "regisback" with
		// CLEAR_TOP, and its decor view is inserted at index 0 and shown.
		ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) RegisterActivity.this
				.getParent()).getWindow().findViewById(R.id.llt);
		flipper.removeView(flipper.getCurrentView());
		Intent intent = new Intent(RegisterActivity.this, AirStateActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		flipper.addView(((ActivityGroup) RegisterActivity.this.getParent())
				.getLocalActivityManager()
				.startActivity("regisback", intent).getDecorView(), 0);
		flipper.setDisplayedChild(0);
	}

	@Override
	public void onClick(View v) {
		// All five fields are read and trimmed on every click, the back button included.
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		String country = countryField.getText().toString().trim();
		String phone = phoneField.getText().toString().trim();
		String conpwd = confirmPasswordField.getText().toString().trim();

		switch (v.getId()) {
		case R.id.regis_llt_regis:
			// Checks run in order and stop at the first failure, so at most one toast appears:
			// "ab" (2 characters) fails here, while "abcdefgh" (8) passes on to the password
			// check.
			if (username.length() < 3 || username.length() > 8) {
				Toast.makeText(RegisterActivity.this, "用户名长度应在3—8位之间",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (password.length() < 6 || password.length() > 12) {
				Toast.makeText(RegisterActivity.this, "密码长度6—12位",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Trimmed values are compared, so trailing spaces in either field do not count; the
			// phone value is passed on unchecked.
			if (!password.equals(conpwd)) {
				Toast.makeText(RegisterActivity.this, "密码与确认密码不一致",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (country.length() == 0) {
				Toast.makeText(RegisterActivity.this, "请选择国家和地区",
						Toast.LENGTH_SHORT).show();
				break;
			}

			// The loading dialog goes up before the thread starts, so it is on screen while the
			// thread runs.
			showLoading();
			new RegisterThread(this, username, password, phone,
					country).start();

			break;
		case R.id.regis_iv_back:
			// Same flipper swap as onBackPressed but under the id "back"; the keyboard is then
			// hidden using the back button's window token.
			ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) RegisterActivity.this
					.getParent()).getWindow().findViewById(R.id.llt);
			flipper.removeView(flipper.getCurrentView());
			Intent intent = new Intent(RegisterActivity.this, AirStateActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			flipper.addView(((ActivityGroup) RegisterActivity.this.getParent())
					.getLocalActivityManager().startActivity("back", intent)
					.getDecorView(), 0);
			flipper.setDisplayedChild(0);

			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(backButton.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// loadCountries needs the DAO, and the displayNames loop needs the list it fills.
		cityDatabase = new AirportDao(this);
		loadCountries();
		// displayNames lines up index for index with countries. Keys of 5 or more characters go on a
		// second line; shorter keys stay on the same line after a space.
		displayNames = new String[countries.size()];
		for (int i = 0; i < countries.size(); i++) {
			// Example: key "ABCDE" with value "X" gives "X\nABCDE", while key "AB" gives "X AB".
			if (((KeyValue) countries.get(i)).getKey().length() >= 5)
				displayNames[i] = ((KeyValue) countries.get(i)).getValue() + "\n"
						+ ((KeyValue) countries.get(i)).getKey();
			else
				displayNames[i] = ((KeyValue) countries.get(i)).getValue() + " "
						+ ((KeyValue) countries.get(i)).getKey();

		}

		initViews();
	}
}
