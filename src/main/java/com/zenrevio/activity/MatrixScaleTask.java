/*
 * Runnable that switches the map ImageView to MATRIX scaling, so the view's image matrix, not a
 * fit mode, decides how the map is drawn.
 */
package com.zenrevio.activity;

import android.widget.ImageView;

class MatrixScaleTask implements Runnable {

    final DisMapActivity activity;
    MatrixScaleTask(DisMapActivity activity)
        {
            this.activity=activity;
        }
    @Override
    public void run() {
        
        activity.mapView.setScaleType(ImageView.ScaleType.MATRIX);
    }

}
