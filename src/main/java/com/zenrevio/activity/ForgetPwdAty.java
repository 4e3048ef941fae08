package com.zenrevio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cdairport.www.R;

/**
 * Forgotten-password page opened by LoginActivity in slot 0 of the parent's ViewFlipper; its
 * get-code control counts down 60 seconds through ForgetPwdCountdownThread and ForgetPwdHandler.
 */
public class ForgetPwdAty extends Activity implements OnClickListener {

	LinearLayout clickLayout;
	TextView getCodeText;

	// Seconds left, written by ForgetPwdCountdownThread and shown by ForgetPwdHandler.
	int countdown;

	Handler handler = new ForgetPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		clickLayout = (LinearLayout) findViewById(R.id.forget_llt_code);
		getCodeText = (TextView) findViewById(R.id.forget_tv_code);
		clickLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Disabled until ForgetPwdHandler restores it when the countdown ends.
		clickLayout.setEnabled(false);
		new ForgetPwdCountdownThread(this).start();
	}
}
