/*
 * Lists airport service hotlines in an expandable list and asks the user to confirm before acting
 * on a number. onCreate adds a hidden retry view, shows the loading dialog and starts
 * LoadHotlinesThread, then binds the views with the root view set invisible. Results come back
 * through handler, whose callback holds this activity. groupNames, childNames and phoneNumbers are
 * parallel tables indexed by group and child. highlightGroup and resetColors rebuild colorList for
 * the adapter. A retry tap hides the no-result view and starts the load again.
 */
package com.zenrevio.aty.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrevio.test.LoadingDialog;
import com.cdairport.www.R;

import java.util.ArrayList;

public class HotlineAty extends Activity implements View.OnClickListener{
	ExpandableListView listView;
	HotlineAdapter adapter;
	ArrayList colorList;
	String hotlineNumber,complaintANumber,complaintBNumber;
	TextView complaintAText,complaintBText,hotlineText;
	View rootView;
	
	String[] groupNames = { "应急服务　Emergency Services",
           "医疗急救　Medical Emergency",
           "公共安全　Police",
           "交通服务　Public Transport Services"
   };
	/**
	 * The medical group has a single child whose title is an empty string.
	 */
	String[][] childNames = {
           { "遗失物品查找 Lost & Found T1",
             "遗失物品查找 Lost & Found T2",
             "临时登机证件办理 Temporary Boarding Pass" },
           { "" },
           { "机场公安报警 Airport Police",
             "机场火警 Airport Fire Chief" },
           { "出租车预约 Taxi Booking",
        	 "交通投诉服务 Transportation Complaints" }
   };
	/**
	 * phoneNumbers[g][c] pairs with childNames[g][c], so both tables hold 3, 1, 2 and 2 entries
	 * per group.
	 */
	String[][] phoneNumbers = {
			{ "+86+28 5550 0101",
			  "+86+28 5550 0102",
			  "+86+28 5550 0103",},
			  {"+86+28 5550 0104"},
			  {"+86+28 5550 0105",
			  "+86+28 5550 0106"},
			  {"+86+28 962 999"      , 
			   "+86+28 96515"}
	};

	private LoadingDialog loadingDialog = null;
	/**
	 * Handler() binds to the looper of the creating thread, which is the main thread during
	 * activity construction.
	 */
	Handler handler = new Handler(new HotlineHandlerCallback(this));
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotline_aty);
		// The no-result view is added before the load starts, so it already exists if the load
		// calls showNoResult.
		addNoResultView();
		loadHotlines();
		initViews();
	}

	private void initViews() {

		rootView = findViewById(R.id.hotlines_root_view);
		// The whole content stays invisible after initViews until other code makes it visible.
		rootView.setVisibility(View.INVISIBLE);
		LinearLayout phoneLayout = (LinearLayout) findViewById(R.id.hotline_phone_llt);
		hotlineText = (TextView) findViewById(R.id.tv_hotline);
		
		complaintAText = (TextView) findViewById(R.id.hotline_phone_tv_complaint_a);
		complaintBText = (TextView) findViewById(R.id.hotline_phone_tv_complaint_b);
		listView = (ExpandableListView) findViewById(R.id.hotline_explv);
		ImageView backButton = (ImageView) findViewById(R.id.hotline_iv_back);
		
		phoneLayout.setOnClickListener(new PhoneClickListener(this));
		complaintAText.setOnClickListener(new ComplaintAClickListener(this));
		complaintBText.setOnClickListener(new ComplaintBClickListener(this));
		backButton.setOnClickListener(new HotlineBackListener(this));
		listView.setGroupIndicator(null);
		listView.setOnGroupExpandListener(new HotlineGroupExpandListener(this));
		listView.setOnChildClickListener(new HotlineChildClickListener(this));
	}
	
	/**
	 * adapter must already be set, because its group count is read here, and groupPosition must be
	 * a valid group. With four groups and position 0, the result is #0093DD followed by three
	 * #000000.
	 */
	void highlightGroup(int groupPosition) {
		colorList = new ArrayList();
		for(int i=0;i<adapter.getGroupCount();i++){
			colorList.add("#000000");
		}
		colorList.set(groupPosition, "#0093DD");
		adapter.notifyDataSetChanged();
	}

	void showConfirmDialog(final String phoneNumber) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// Not cancelable, so only the two buttons in the custom layout close the dialog.
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		// The layout is set after show() so that it replaces the default content the dialog builds
		// when it is shown.
		window.setContentView(R.layout.hotline_alertdialog_show);
		TextView tvMsg = (TextView) window.findViewById(R.id.hotline_tv_msg_display);
		TextView okButton = (TextView) window.findViewById(R.id.hotline_show_tv_ok);
		TextView cancelButton = (TextView) window.findViewById(R.id.hotline_show_tv_cancel);
		tvMsg.setText(phoneNumber);
		okButton.setOnClickListener(new ConfirmClickListener(this,dialog,phoneNumber));
		cancelButton.setOnClickListener(new DialogCancelListener(this,dialog));
	}
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage("正在加载中...");
		}
		loadingDialog.show();
	}
	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	/**
	 * Each call shows the dialog and starts another thread; the retry button calls this again.
	 */
	private void loadHotlines(){
		showLoading();
		(new LoadHotlinesThread(this)).start();
	}
 
	final void resetColors(){
		colorList = new ArrayList();
		for(int i=0;i<adapter.getGroupCount();i++){
			colorList.add("#000000");
		}
		adapter.notifyDataSetChanged();
	}
	/**
	 * Adds an overlay centered over the content and tagged so that showNoResult and hideNoResult
	 * can find it from the decor view; it starts as GONE.
	 */
	private void addNoResultView() {
		View theNoResultView = LayoutInflater.from(this).inflate(
				R.layout.view_no_result, null);
		Button noResultButton = (Button) theNoResultView
				.findViewById(R.id.no_result_btn);
		noResultButton.setOnClickListener(this);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		theNoResultView.setTag("TheNoResultView");
		theNoResultView.setVisibility(View.GONE);
		addContentView(theNoResultView, params);
	}

	/**
	 * Does nothing if the tagged view is not found or is already visible.
	 */
	final void showNoResult() {
		View theNoResultView = this.getWindow().getDecorView()
				.findViewWithTag("TheNoResultView");
		if (theNoResultView != null
				&& theNoResultView.getVisibility() != View.VISIBLE) {
			theNoResultView.setVisibility(View.VISIBLE);
		}
	}

	private void hideNoResult() {
		View theNoResultView = this.getWindow().getDecorView()
				.findViewWithTag("TheNoResultView");
		if (theNoResultView != null
				&& theNoResultView.getVisibility() == View.VISIBLE) {
			theNoResultView.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		// Only the retry button is wired to this listener.
		if (v.getId() == R.id.no_result_btn) {
			hideNoResult();
			loadHotlines();
		}
	}
	

	
}
