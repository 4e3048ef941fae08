/*
 * Shows the static hours-transfer layout and hands clicks on its back image to
 * HoursTransBackListener, which receives this activity.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.cdairport.www.R;

public class HoursTransAty extends Activity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hours_taty);
        ImageView backIv = (ImageView)findViewById(R.id.transfer_guide_iv_back);
        // Throws a NullPointerException if the layout lacks this image.
        backIv.setOnClickListener(new HoursTransBackListener(this));
    }
}
