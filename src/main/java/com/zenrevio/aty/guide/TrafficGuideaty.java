/*
 * Shows airport transport options as an expandable list with one group per mode and its text
 * underneath. Group data lives in parallel arrays indexed by group position. A group-expand
 * listener calls back into highlightGroup, which rebuilds a per-group colour list and tells the
 * adapter to redraw. Back, from the on-screen control or the device key, swaps this screen for
 * AirInfoActivity inside the parent ActivityGroup's flipper.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirInfoActivity;
import com.cdairport.www.R;

import java.util.ArrayList;

public class TrafficGuideaty extends Activity {
    ExpandableListView expandableListView;
    TrafficGuideAdapter adapter;

    /**
     * Colour strings, one per group, rebuilt from scratch by highlightGroup and resetColors; null
     * until one of them first runs.
     */
    ArrayList colors;
    // 定义组名和子列表项内容
    String groupTitles[] = { "机场专线 Airport Express", "出租车Taxi",
            "机场长途客运站\nAirport Long-distance Coach Station" };
    /**
     * Indexed [group][child] in step with groupTitles; groups 0 and 2 each hold a single empty
     * string.
     */
    String childTexts[][] = { { "" }, { "双流机场1号航站楼和2号航站楼外均设有出租车上客点，请旅客到相应航站楼出租车上客点排队候车。\nThere are taxi stands at both Terminal 1 and Terminal 2 of Shuangliu Airport. Please proceed to the taxi stand at your corresponding terminal." }, { "" } };

    /**
     * One drawable per group, in the same order as groupTitles.
     */
    int groupImages[][] = {
            { R.drawable.airbus},
            { R.drawable.listview_color },
            { R.drawable.passenger }

    };

    private void initViews() {
        // 导航列表
        expandableListView = (ExpandableListView) findViewById(R.id.traffic_guide_explv);
        ImageView back = (ImageView) findViewById(R.id.traffic_guide_iv_back);
        back.setOnClickListener(new TrafficGuideBackListener(TrafficGuideaty.this));
        // 隐藏组列表中的标签图标
        expandableListView.setGroupIndicator(null);
        // 实例化自定义适配器
        adapter = new TrafficGuideAdapter(TrafficGuideaty.this);
        // 为列表选择器设置自定义适配器
        expandableListView.setAdapter(adapter);
        // 为展开事件设置监听器
        expandableListView.setOnGroupExpandListener(new TrafficGroupExpandListener(TrafficGuideaty.this));
    }

    /**
     * Builds a list of "#000000" entries sized to the adapter's group count, then recolours
     * groupPostion. With 3 groups and position 1 it yields black, #071673, black. A position
     * outside 0 to count-1 makes set throw.
     */
    final void highlightGroup(int groupPostion) {
        colors = new ArrayList();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            colors.add("#000000");
        }
        colors.set(groupPostion, "#071673");
        adapter.notifyDataSetChanged();
    }

    /**
     * Same rebuild as highlightGroup but leaves every group black.
     */
    final void resetColors() {
        colors = new ArrayList();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            colors.add("#000000");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Overrides the default finish so the device back key behaves like the on-screen back control,
     * staying inside the parent's flipper.
     */
    @Override
    public void onBackPressed() {
        ViewFlipper vf = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
        vf.removeView(vf.getCurrentView());
        Intent i = new Intent(TrafficGuideaty.this, AirInfoActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vf.addView(((ActivityGroup) this.getParent()).getLocalActivityManager().startActivity("AirInfoActivity", i).getDecorView(), 2);
        vf.setDisplayedChild(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_guide_aty);
        initViews();
    }

}
