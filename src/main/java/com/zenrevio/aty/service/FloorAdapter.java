/*
 * Rows come from the floors array given to the constructor, and each row's first word picks the
 * terminal whose map names are used. The row's position picks the floor within that terminal's
 * array. Tapping a row starts ShowMapAty through SelectFloorAty, passing the map file and an
 * upper-case floor label.
 */
package com.zenrevio.aty.service;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrevio.activity.ShowMapAty;
import com.cdairport.www.R;

/**
 * Rows of one terminal's floor names ("Chinese  English"); a tapped row opens that floor's map in
 * ShowMapAty.
 */
class FloorAdapter extends BaseAdapter {
    /**
     * Map files in list order of each terminal, the same floors as the floor dialogs.
     */
    private static final String[] T1_FLOORS = new String[]{"t1_1f", "t1_2f"};
    private static final String[] T2_FLOORS = new String[]{"t2_1f", "t2_2f", "t2_3f", "t2_4f", "t2_b2"};

    final SelectFloorAty selectFloorAty;
    Context context;
    String[] floors;

    FloorAdapter(Context context, String[] floors, SelectFloorAty selectFloorAty)
    {
        super();
        this.context = context;
        this.floors = floors;
        this.selectFloorAty = selectFloorAty;
    }

    @Override
    public int getCount()
    {
        return floors.length;
    }

    @Override
    public Object getItem(int i)
    {
        return floors[i];
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent)
    {
        View itemView;
        if(view == null)
            itemView = LayoutInflater.from(context).inflate(R.layout.select_style_lv, null);
        else
            itemView = view;
        TextView cnText = (TextView)itemView.findViewById(R.id.select_style_name);
        TextView enText = (TextView)itemView.findViewById(R.id.select_style_name_en);
        String s = floors[i];
        // Splits at the first space: "A  B" shows "A" on the first line and "B", trimmed, on the
        // second. Text with no space goes whole into the first line, and the second line gets a
        // single space.
        int j = s.indexOf(" ");
        if(j != -1)
        {
            cnText.setText(s.substring(0, j));
            enText.setText(s.substring(j).trim());
        } else
        {
            cnText.setText(s);
            enText.setText(" ");
        }
        // A listener is set on every call, so a recycled row always opens the floor of its current
        // position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes the terminal's array, so the floors list must follow that
                // array's order and be no longer than it. T1 has 2 entries and T2 has 5, and a
                // larger index throws. For example, row 1 starting with "T2" gives "t2_2f", which
                // is sent as "t2_2f.svg" and "T2_2F".
                String floor = (floors[i].startsWith("T1") ? T1_FLOORS : T2_FLOORS)[i];
                Intent intent = new Intent(selectFloorAty, ShowMapAty.class);
                intent.putExtra("id", floor + ".svg");
                intent.putExtra("foor", floor.toUpperCase());
                selectFloorAty.startActivity(intent);
            }
        });
        return itemView;
    }
}
