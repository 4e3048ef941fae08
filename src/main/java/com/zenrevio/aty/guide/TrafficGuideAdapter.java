/*
 * Fills the traffic guide's expandable list from the activity's parallel arrays. groupTitles gives
 * the groups, childTexts[i] the rows of group i, and groupImages[i][j] each row's drawable, so
 * both 2-D arrays must have the same shape. Each child row shows optional text above an image
 * scaled to the screen width minus its margins. Tapping the image hands the row's indices to
 * TrafficImageClickListener.
 */
package com.zenrevio.aty.guide;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrevio.model.AppConfig;
import com.cdairport.www.R;

class TrafficGuideAdapter extends BaseExpandableListAdapter {
    final TrafficGuideaty trafficActivity;

    TrafficGuideAdapter(TrafficGuideaty trafficguideaty) {
        trafficActivity = trafficguideaty;
    }

    public Object getChild(int i, int j) {
        return trafficActivity.childTexts[i][j];
    }

    public long getChildId(int i, int j) {
        return 0L;
    }

    public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
        if(view == null)
            view = LayoutInflater.from(trafficActivity).inflate(R.layout.traffic_child_style, null);
        TextView textview = (TextView)view.findViewById(R.id.traffic_child_tv_one);
        ImageView imageview = (ImageView)view.findViewById(R.id.traffic_child_iv_one);
        // Empty or null text hides the TextView, so the row shows only its image.
        if(TextUtils.isEmpty(trafficActivity.childTexts[i][j]))
        {
            textview.setVisibility(View.GONE);
        } else
        {
            textview.setText(trafficActivity.childTexts[i][j]);
            textview.setVisibility(View.VISIBLE);
        }
        android.view.ViewGroup.LayoutParams layoutparams = imageview.getLayoutParams();
        android.view.ViewGroup.MarginLayoutParams marginlayoutparams = (android.view.ViewGroup.MarginLayoutParams)layoutparams;
        // read only the image bounds to scale the view height to the available width
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(trafficActivity.getResources(), trafficActivity.groupImages[i][j], options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // Keeps the image's aspect ratio at the width left after margins, multiplying before
        // dividing to keep integer precision. For example, a 600x400 image with a 1080 screen and
        // 20+20 margins gives 400*1040/600 = 693.
        layoutparams.height = imageHeight * (AppConfig.screenWidth - marginlayoutparams.leftMargin - marginlayoutparams.rightMargin) / imageWidth;
        imageview.setLayoutParams(layoutparams);
        imageview.setImageResource(trafficActivity.groupImages[i][j]);
        // A new listener on each bind captures this row's indices, since a recycled view may have
        // shown another row.
        imageview.setOnClickListener(new TrafficImageClickListener(this, i, j));
        // Children of group 1 never show an image, only text.
        if(i == 1)
            imageview.setVisibility(View.GONE);
        else
            imageview.setVisibility(View.VISIBLE);
        return view;
    }

    public int getChildrenCount(int i) {
        // The child count comes from the text row, so groupImages[i] needs at least that many
        // entries.
        return trafficActivity.childTexts[i].length;
    }

    public Object getGroup(int i) {
        return null;
    }

    public int getGroupCount() {
        return trafficActivity.groupTitles.length;
    }

    public long getGroupId(int i) {
        return 0L;
    }

    public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
        if(view == null)
            view = LayoutInflater.from(trafficActivity).inflate(R.layout.details_item_style, null);
        TextView textview = (TextView)view.findViewById(R.id.details_item_style_tv);
        textview.setText(trafficActivity.groupTitles[i]);
        // flag is the group's expanded state: an expanded group calls highlightGroup with its
        // index, a collapsed one calls resetColors, before the color is read.
        if(flag)
            trafficActivity.highlightGroup(i);
        else
            trafficActivity.resetColors();
        // When colors is null the text keeps its layout color; otherwise entry i must be a color
        // string that Color.parseColor accepts.
        if(trafficActivity.colors != null)
            textview.setTextColor(Color.parseColor((String)trafficActivity.colors.get(i)));
        return view;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int i, int j) {
        return false;
    }
}
