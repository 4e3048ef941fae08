/*
 * Lists airport facilities as an expandable list with three groups, whose child rows come from
 * childNames indexed by group. FacilitiesAdapter receives this activity. Group expansion and child
 * clicks are handled by listener objects. highlightGroup and resetColors rebuild colorList and
 * notify the adapter, so that one group title can stand out in color.
 */
package com.zenrevio.aty.service;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.cdairport.www.R;

import java.util.ArrayList;

public class FacilitiesAty extends Activity {
	ExpandableListView listView;
	FacilitiesAdapter adapter;
	/**
	 * Null until highlightGroup or resetColors first runs; each call replaces it with one color
	 * string per adapter group.
	 */
	ArrayList colorList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facilities_aty);

		initViews();
	}
	private void initViews(){
		ImageView backButton = (ImageView) findViewById(R.id.facilities_iv_back);
		listView = (ExpandableListView) findViewById(R.id.facilities_explv);
		
		backButton.setOnClickListener(new FacilitiesBackListener(this));
		
		// Removes the default expand arrow from group rows.
		listView.setGroupIndicator(null);
		adapter = new FacilitiesAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnGroupExpandListener(new GroupExpandListener(this));
		listView.setOnChildClickListener(new FacilityChildClickListener(this));
	}
	
	/**
	 * groupPosition must be below adapter.getGroupCount(), or set throws. With three groups and
	 * position 2, the list becomes #000000, #000000, #071673.
	 */
	final void highlightGroup(int groupPosition){
		colorList = new ArrayList();
		for(int i=0;i<adapter.getGroupCount();i++){
			colorList.add("#000000");
		}
		colorList.set(groupPosition, "#071673");
		adapter.notifyDataSetChanged();
	}
	final void resetColors(){
		colorList = new ArrayList();
		for(int i=0;i<adapter.getGroupCount();i++){
			colorList.add("#000000");
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Group titles. Row i of childNames holds the entries of group i, so the rows have 5, 1 and 4
	 * items.
	 */
	String[] categoryNames = { "银行 Bank", "邮局 Post Office", "酒店 Hotel" };
	String[][] childNames = {
			{ "中国银行 双流机场支行\nShuangliu Airport Branch of Bank of China",
					"中国工商银行 双流机场支行\nShuangliu Airport Branch of Industrial and Commercial Bank of China",
					"中国建设银行 双流机场支行\nShuangliu Airport Branch of\nChina Construction Bank",
					"交通银行 成都双流支行机场分理处\nAirport Sub-branch, Shuangliu Chengdu Branch of Bank of Communications",
							"成都银行 机场支行\nAirport Branch of Bank of Chengdu"},
			{ "中国邮政 机场邮政所\nAirport Post Shop of China Post" },
			{ "成都空港商务酒店\nChengdu Airport Express Hotel",
					"成都空港大酒店\nChengdu Airport Hub Hotel",
					"成都民航巨龙酒店\nCivil Aviation Julong Hotel",
					"成都天豪诚运酒店\nChengdu TianhaoChengyun Hotel"}, };
	
}
