package com.zenrevio.aty.service;

import android.text.TextUtils;
import android.view.View;

class ComplaintBClickListener implements View.OnClickListener {
	final HotlineAty aty;

	ComplaintBClickListener(HotlineAty aty) {
		this.aty = aty;
	}

	@Override
	public void onClick(View v) {
		// complaintBNumber comes from entry 1 of "airport_complaint". If it is empty, the fixed
		// fallback number is offered.
		if (TextUtils.isEmpty(this.aty.complaintBNumber)) {
			this.aty.showConfirmDialog("+00 0000 0003");
		} else {
			this.aty.showConfirmDialog(this.aty.complaintBNumber);
		}

	}

}
