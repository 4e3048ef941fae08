/*
 * Opens ImageShowAty as a separate activity on top of the routes screen, passing the route image's
 * drawable resource id in the "id" extra.
 */
package com.zenrevio.aty.guide;

import android.content.Intent;
import android.view.View;

import com.zenrevio.activity.ImageShowAty;
import com.cdairport.www.R;

class AirRoutesImageListener implements View.OnClickListener
{
    AirRoutesImageListener(final AirRoutesaty airroutesaty)
    {
        routesActivity = airroutesaty;
    }

    public void onClick(final View v)
    {
        final Intent intent = new Intent(routesActivity, ImageShowAty.class);
        intent.putExtra("id", R.drawable.airroutes);
        routesActivity.startActivity(intent);
    }

    final AirRoutesaty routesActivity;
}
