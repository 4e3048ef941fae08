/*
 * Shows the introduction layout and wires its back image to IntroductionBackListener, which is
 * given this activity.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.cdairport.www.R;

public class Introductionaty extends Activity {

    private void initBackButton() {
        ((ImageView) findViewById(R.id.Introduction_iv_back)).setOnClickListener(new IntroductionBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_aty);

        // This must follow setContentView, since the back image is looked up in that layout.
        initBackButton();
    }

}
