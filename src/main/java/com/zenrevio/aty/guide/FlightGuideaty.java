/*
 * Shows the flight guide screen: a list filled by GuideListAdapter, with item taps handled by
 * FlightGuideItemListener and the back image handled by FlightGuideBackListener. The activity
 * passes itself to each helper, so they all act on this screen.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.cdairport.www.R;

/**
 * 航班指南
 */
public class FlightGuideaty extends Activity {
    String[] guideTitles = {
        "出发指南 Departures Guide",
        "到达指南 Arrivals Guide",
        "旅客须知 Passengers Notice",
        "航空公司 Airlines"
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_guide_aty);
        ListView guideLv = (ListView)findViewById(R.id.flight_guide_lv);
        ImageView backIv = (ImageView)findViewById(R.id.flight_guide_iv_back);
        // This same activity instance fills both constructor arguments.
        GuideListAdapter guideListAdapter = new GuideListAdapter(FlightGuideaty.this, this);
        guideLv.setAdapter(guideListAdapter);
        backIv.setOnClickListener(new FlightGuideBackListener(this));
        guideLv.setOnItemClickListener(new FlightGuideItemListener(FlightGuideaty.this));
    }
}
