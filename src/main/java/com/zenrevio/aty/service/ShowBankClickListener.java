/*
 * Back button for the bank page: it swaps the current page of the parent ActivityGroup's flipper
 * for a freshly started FacilitiesAty and shows that page at position 3.
 */
package com.zenrevio.aty.service;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class ShowBankClickListener  implements View.OnClickListener {
    final ShowBankAty bankAty;

    ShowBankClickListener(ShowBankAty aty) {
        bankAty = aty;
    }

    @Override
    public void onClick(View view) {
        ViewFlipper flipper =(ViewFlipper) ((ActivityGroup) bankAty.getParent()).getWindow()
                .findViewById(R.id.llt);
        flipper.removeView(flipper.getCurrentView());
        Intent intent = new Intent(bankAty, FacilitiesAty.class);
        // With FLAG_ACTIVITY_CLEAR_TOP the local activity manager destroys any
        // existing FacilitiesAty and builds it afresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The current view is removed before this insert, so at least three other children must
        // remain; otherwise addView throws IndexOutOfBoundsException.
        flipper.addView(((ActivityGroup) bankAty.getParent()).getLocalActivityManager()
                .startActivity("FacilitiesAty", intent).getDecorView(), 3);
        flipper.setDisplayedChild(3);
    }
}
