package com.zenrevio.aty.service;

import android.text.TextUtils;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
	final HotlineAty aty;

	PhoneClickListener(HotlineAty aty) {
		this.aty = aty;
	}

	@Override
	public void onClick(View v) {
		// If the config gives an empty number, the fixed fallback number is offered.
		if (TextUtils.isEmpty(this.aty.hotlineNumber)) {
			this.aty.showConfirmDialog("+00 0000 0001");
		} else {
			this.aty.showConfirmDialog(this.aty.hotlineNumber);
		}
	}
}
