/*
 * List adapter for SelectAty in which each item is a string with a Chinese label before the first
 * space and an English label after it; getView shows the two parts in separate text views.
 */
package com.zenrevio.aty.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cdairport.www.R;

import java.util.ArrayList;

class SelectAdapter extends BaseAdapter {
    final SelectAty selectAty;
    Context context;
    ArrayList items;

    SelectAdapter(SelectAty selectAty, Context context, ArrayList items)
    {
        super();
        this.selectAty = selectAty;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position itself, boxed, not the stored string.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        View itemView;
        // Inflates only when no recycled row is passed in; otherwise the old row is refilled.
        if(view == null)
            itemView = LayoutInflater.from(context).inflate(R.layout.select_style_lv, null);
        else
            itemView = view;
        TextView cnText = (TextView)itemView.findViewById(R.id.select_style_name);
        TextView enText = (TextView)itemView.findViewById(R.id.select_style_name_en);
        // For "A B C" this shows "A" here and "B C" below, because only the first space splits the
        // two labels.
        cnText.setText(((String)items.get(i)).split(" ")[0]);
        String s = (String)items.get(i);
        int j = s.indexOf(" ");
        if(j != -1)
        {
            j++;
            enText.setText(s.substring(j, s.length()));
        } else
        {
            // With no space there is no English part, so a single space is shown instead.
            enText.setText(" ");
        }
        return itemView;
    }
}
