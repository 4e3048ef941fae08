/*
 * Refreshes the main screen's flight banner from one saved AirportNames record at a time. It fills
 * the icon, status, station names, flight number and remaining time. Every third tick it also
 * publishes that flight to the alarm side through AppConfig and a broadcast.
 */
package com.zenrevio.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zenrevio.model.AirportNames;
import com.zenrevio.model.AppConfig;
import com.zenrevio.test.RemainingTime;
import com.cdairport.www.R;

/**
 * Advances cycleCount, then shows the record at cycleCount modulo the list size, so the banner
 * cycles through saved flights; cycleCount is only used on the UI thread.
 */
class MainRefreshHandler extends Handler {
    final MainActivity activity;

    MainRefreshHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        ++this.activity.cycleCount;
        // With an empty list nothing is drawn, but cycleCount has still advanced.
        if(this.activity.records.size() != 0) {
            // Every lookup below uses the same index; for example cycleCount 7 with 3 records
            // selects records[1].
            if(((AirportNames)this.activity.records.get(this.activity.cycleCount % this.activity.records.size())).getDirection().equals("start")) {
                this.activity.remIcon.setImageResource(R.drawable.rem_start);
            } else {
                this.activity.remIcon.setImageResource(R.drawable.rem_arrive);
            }

            this.activity.remStatus.setText(((AirportNames)this.activity.records.get(this.activity.cycleCount % this.activity.records.size())).getStatus());
            // Statuses longer than two characters get 12sp text, and two characters or fewer get
            // 18sp.
            if(((AirportNames)this.activity.records.get(this.activity.cycleCount % this.activity.records.size())).getStatus().length() > 2) {
                this.activity.remStatus.setTextSize(12.0F);
            } else {
                this.activity.remStatus.setTextSize(18.0F);
            }

            this.activity.remName.setText(((AirportNames)this.activity.records.get(this.activity.cycleCount % this.activity.records.size())).getStationName() + " " + ((AirportNames)this.activity.records.get(this.activity.cycleCount % this.activity.records.size())).getStationNameEn() + "\n" + ((AirportNames)this.activity.records.get(this.activity.cycleCount % this.activity.records.size())).getFlightNo());
            // The shown record becomes topLayout's tag; MainFlightClickListener reads a record
            // from the clicked view's tag.
            this.activity.topLayout.setTag(this.activity.records.get(this.activity.cycleCount % this.activity.records.size()));
            String remaining = RemainingTime.getRemainingText(this.activity, ((AirportNames)this.activity.records.get(this.activity.cycleCount % this.activity.records.size())).getScheduledTime());
            this.activity.remTime.setText(remaining);
            // On ticks divisible by 3 (3, 6, 9, ...), the shown flight's id and direction go into
            // AppConfig before "com.zenrevio.alarm.update" is sent, so receivers read the new
            // values.
            if(this.activity.cycleCount % 3 == 0) {
                AppConfig.alarmFlightId = ((AirportNames)this.activity.records.get(this.activity.cycleCount % this.activity.records.size())).getFlightId();
                AppConfig.alarmDirection = ((AirportNames)this.activity.records.get(this.activity.cycleCount % this.activity.records.size())).getDirection();
                this.activity.sendBroadcast(new Intent("com.zenrevio.alarm.update"));
            }
        }

    }
}
