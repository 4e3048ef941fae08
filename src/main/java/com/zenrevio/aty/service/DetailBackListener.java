/*
 * Returns from the shop detail page to the shop list by replacing the current page of the parent
 * ActivityGroup's ViewFlipper with the view of an EatShopAty started through the group's local
 * activity manager.
 */
package com.zenrevio.aty.service;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class DetailBackListener implements View.OnClickListener {

	final EatShopDetailAty detailAty;

	DetailBackListener(EatShopDetailAty detailAty) {
		super();
		this.detailAty = detailAty;
	}

	@Override
	public void onClick(View v) {
		ViewFlipper vfLayout = (ViewFlipper) ((ActivityGroup) this.detailAty
				.getParent()).getWindow().findViewById(R.id.llt);
		// The detail page is removed before the list page is added, so it does not stay in the
		// flipper behind the new page.
		vfLayout.removeView(vfLayout.getCurrentView());
		Intent i = new Intent(this.detailAty, EatShopAty.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window subActivity = ((ActivityGroup) this.detailAty.getParent())
				.getLocalActivityManager().startActivity("EatShopAty", i);
		View subView = subActivity.getDecorView();
		// The new page is put at index 3 and then shown, so the flipper must already hold at least
		// three children.
		vfLayout.addView(subView, 3);
		vfLayout.setDisplayedChild(3);
	}

}
