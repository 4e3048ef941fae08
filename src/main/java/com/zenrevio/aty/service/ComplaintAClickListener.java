package com.zenrevio.aty.service;

import android.text.TextUtils;
import android.view.View;

class ComplaintAClickListener implements View.OnClickListener {
	final HotlineAty aty;

	ComplaintAClickListener(HotlineAty aty) {
		this.aty = aty;
	}

	@Override
	public void onClick(View v) {
		// complaintANumber comes from entry 0 of "airport_complaint". If it is empty, the fixed fallback
		// is used.
		if (TextUtils.isEmpty(this.aty.complaintANumber)) {
			this.aty.showConfirmDialog("+00 0000 0002");
		} else {
			this.aty.showConfirmDialog(this.aty.complaintANumber);
		}
	}
}
