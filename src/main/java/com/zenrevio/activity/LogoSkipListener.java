/*
 * Click listener that leaves the splash for MainActivity and finishes it, but only for a view
 * whose id is 3; other clicks do nothing.
 */
package com.zenrevio.activity;

import android.content.Intent;
import android.view.View;

class LogoSkipListener implements View.OnClickListener {
    final LogoActivity activity;

    LogoSkipListener(LogoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(view.getId() == 3) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }

    }
}
