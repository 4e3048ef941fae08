package com.zenrevio.aty.service;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a short toast in a framed LinearLayout with an icon and a message; type 1 places the icon
 * as an ImageView to the left of the text, and type 2 sets it as a left drawable on horizontally
 * centered text.
 */
public class ToastUtil
{
    public static void showToast(Context context, String msg, int icon, int type)
    {
        Toast toast = new Toast(context);
        TextView text = new TextView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundResource(android.R.drawable.toast_frame);
        // Any other type shows only the text and ignores icon.
        if (type == 1)
        {
            layout.setOrientation(LinearLayout.HORIZONTAL);
            ImageView img = new ImageView(context);
            img.setImageResource(icon);
            layout.addView(img);
            // The leading newline moves the message down one line beside the image.
            text.setText("\n" + msg);
        }
        else if (type == 2)
        {
            text.setText(msg);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
        
        layout.addView(text);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
