/*
 * Opens a screen that only shows the activity_mobile_check_aty layout.
 */
package com.zenrevio.aty.service;

import android.app.Activity;
import android.os.Bundle;

import com.cdairport.www.R;

public class MobileCheckAty extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_check_aty);	
	}
}
