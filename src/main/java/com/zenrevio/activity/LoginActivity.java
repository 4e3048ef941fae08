/*
 * Login page hosted inside an ActivityGroup, where every navigation replaces the page at index 0
 * of the parent's ViewFlipper (id llt) instead of finishing. The back arrow and the hardware back
 * key both lead to AirStateActivity. The register and forgot-password buttons first hide the soft
 * keyboard, then swap in RegisterActivity or ForgetPwdAty. The login button trims both inputs into
 * username and password and checks their lengths; only if both pass does it show a loading dialog
 * and start a LoginThread built with this activity. The handler field holds a LoginHandler built
 * with this activity.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zenrevio.test.LoadingDialog;
import com.cdairport.www.R;

public class LoginActivity extends Activity implements OnClickListener {

	private LinearLayout loginButton;
	private ImageView registerButton;
	private ImageView backButton;
	private ImageView forgetButton;
	private EditText phoneEdit;
	private EditText passwordEdit;

	/**
	 * Filled from the trimmed edit texts on every login tap, before the length checks, so they may
	 * hold values that were then rejected.
	 */
	String username;
	String password;

	/**
	 * Created on the first showLoading and set back to null by dismissLoading, so each show after
	 * a dismiss builds a fresh dialog.
	 */
	LoadingDialog pDialog;

	private void initViews() {
		loginButton = (LinearLayout) findViewById(R.id.login_llt_login);
		registerButton = (ImageView) findViewById(R.id.login_iv_regis);
		phoneEdit = (EditText) findViewById(R.id.et_login_phone);
		passwordEdit = (EditText) findViewById(R.id.et_login_pwd);
		backButton = (ImageView) findViewById(R.id.login_iv_back);
		forgetButton = (ImageView) findViewById(R.id.login_iv_forget);

		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		forgetButton.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) getParent())
				.getWindow().findViewById(R.id.llt);
		// The page being left is removed first, so the new window takes its place and the
		// flipper's child count is unchanged.
		flipper.removeView(flipper.getCurrentView());
		Intent intent = new Intent(this, AirStateActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = ((ActivityGroup) getParent())
				.getLocalActivityManager().startActivity("loginback", intent);
		flipper.addView(window.getDecorView(), 0);
		flipper.setDisplayedChild(0);
	}

	private void showLoading() {
		// 显示加载对话框

		if (pDialog == null) {
			pDialog = LoadingDialog.createDialog(this);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setMessage("正在加载中...");
		}

		// Calling show twice without a dismiss in between reuses the same dialog instance.
		pDialog.show();
	}

	final void dismissLoading() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}

	}

	Handler handler = new LoginHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		ViewFlipper flipper;
		Window window;
		switch (v.getId()) {
		case R.id.login_iv_back:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// The keyboard is hidden before the view holding focus is removed.
			imm.hideSoftInputFromWindow(backButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Reusing onBackPressed keeps the arrow and the hardware back key on the same page
			// swap.
			onBackPressed();
			break;
		case R.id.login_iv_regis:
			// 收起软键盘, while this window is still shown and so has its token
			InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(registerButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			flipper = (ViewFlipper) ((ActivityGroup) getParent()).getWindow()
					.findViewById(R.id.llt);
			flipper.removeView(flipper.getCurrentView());
			intent = new Intent(this, RegisterActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			window = ((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity("regis", intent);
			flipper.addView(window.getDecorView(), 0);
			flipper.setDisplayedChild(0);
			break;
		case R.id.login_iv_forget:
			// 收键盘
			InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Uses registerButton's token before the view is removed; any view in this window
			// yields the same token.
			imm1.hideSoftInputFromWindow(registerButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			flipper = (ViewFlipper) ((ActivityGroup) getParent()).getWindow()
					.findViewById(R.id.llt);
			// 删除之前的View
			flipper.removeView(flipper.getCurrentView());
			intent = new Intent(this, ForgetPwdAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			window = ((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity("ForgetPwdAty", intent);
			flipper.addView(window.getDecorView(), 0);
			flipper.setDisplayedChild(0);
			break;
		case R.id.login_llt_login:

			// 用户名
			username = phoneEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			// Lengths are counted after trimming: " ab " becomes "ab", length 2, and is rejected;
			// "abc" (3) and "abcdefgh" (8) pass, and "abcdefghi" (9) fails.
			if (username.length() < 3 || username.length() > 8) {
				// break leaves the switch without starting the login.
				Toast.makeText(this, "用户名长度3-8位", Toast.LENGTH_SHORT).show();

				break;
			}
			// Inclusive bounds of 6 to 12 characters, so "12345" is rejected and "123456" passes;
			// a rejected password also stops the login.
			if (password.length() < 6 || password.length() > 12) {
				Toast.makeText(this, "密码长度6-12位", Toast.LENGTH_SHORT).show();
				break;
			}

			// 启动登录线程
			showLoading();
			// The dialog is shown before the thread starts, so it is already up when the thread
			// begins its work.
			new LoginThread(this).start();

			break;
		default:

		}
	}
}
