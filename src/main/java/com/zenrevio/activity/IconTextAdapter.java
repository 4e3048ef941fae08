/*
 * List adapter that binds titles[i] and icons[i] into each air_item_style row. The row count is
 * taken from titles alone.
 */
package com.zenrevio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cdairport.www.R;

class IconTextAdapter extends BaseAdapter {
    final FlightDetailsActivity activity;
    Context context;
    String[] titles;
    /**
     * Must have at least as many entries as titles, because getView reads both arrays with the
     * same position.
     */
    int[] icons;

    public IconTextAdapter(FlightDetailsActivity activity, Context context, String[] titles, int[] icons) {
        this.activity = activity;
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    public int getCount() {
        return this.titles.length;
    }

    public Object getItem(int position) {
        // Items are identified by position only; getItem returns the boxed index, not the title.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // A row is inflated only when no recycled view is offered; every call rebinds both
            // icon and text, so a reused row never keeps the content of an earlier position.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.air_item_style, null);
        }

        ImageView iconView = (ImageView)convertView.findViewById(R.id.item_style_iv);
        TextView titleView = (TextView)convertView.findViewById(R.id.item_style_tv);
        iconView.setImageResource(this.icons[position]);
        titleView.setText(this.titles[position]);
        return convertView;
    }
}
