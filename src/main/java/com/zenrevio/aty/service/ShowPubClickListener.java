/*
 * Back button for the hotel page: it removes the shown page from the parent ActivityGroup's
 * flipper and puts a newly started FacilitiesAty at position 3.
 */
package com.zenrevio.aty.service;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class ShowPubClickListener implements View.OnClickListener {
    final ShowPubAty pubAty;

    ShowPubClickListener(ShowPubAty aty) {
        pubAty = aty;
    }

    @Override
    public void onClick(View view) {
        ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) pubAty.getParent()).getWindow()
                .findViewById(R.id.llt);
        flipper.removeView(flipper.getCurrentView());
        Intent intent = new Intent(pubAty, FacilitiesAty.class);
        // FLAG_ACTIVITY_CLEAR_TOP, so an existing FacilitiesAty is destroyed and built afresh
        // rather than stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // After removeView, this insert at index 3 needs at least three children left; a smaller
        // flipper makes addView throw IndexOutOfBoundsException.
        flipper.addView(((ActivityGroup) pubAty.getParent()).getLocalActivityManager()
                .startActivity("FacilitiesAty", intent).getDecorView(), 3);
        flipper.setDisplayedChild(3);
    }
}
