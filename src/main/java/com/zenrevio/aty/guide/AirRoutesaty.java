/*
 * Screen that shows a tall route image with a back control. onCreate decodes the image, stretches
 * it with FIT_XY and sizes its height from the screen width, then attaches AirRoutesImageListener
 * and AirRoutesBackListener.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenrevio.model.AppConfig;
import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

public class AirRoutesaty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_routesaty);


		ImageView back=(ImageView) findViewById(R.id.air_routes_iv_back);
        ImageView background=(ImageView) findViewById(R.id.airroutes_iv);
        Bitmap airroutes=BitmapFactory.decodeResource(getResources(), R.drawable.airroutes);
        background.setImageBitmap(airroutes);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        // The height is six times the screen width minus 20dp on each side. For example, if dpToPx
        // gives 40 on a 720px screen, width is 640 and height is 3840. AppConfig.screenWidth must
        // already be set.
        int padding = CommonUtils.dpToPx(this, 20.0F);
        int width = AppConfig.screenWidth-padding*2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, width*6);
        background.setLayoutParams(lp);
        background.setOnClickListener(new AirRoutesImageListener(this));
        back.setOnClickListener(new AirRoutesBackListener(this));
      
	}
}
