/*
 * Flight search screen with a text box, a search button and a pull-to-refresh list. Queries run on
 * FlightQueryThread, and SearchHandler applies the results to the flights list that
 * FlightListAdapter also reads. That makes flights, pageIndex and refreshCount state shared
 * between the UI, the handler and the runnables. Refresh and load-more wait one second on
 * delayHandler, then call startQuery, and every handled answer ends in finishRefresh. The keyword
 * and query type live in static AppConfig fields that the click listener and runnables also read.
 */
package com.zenrevio.flightsearch;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import android.support.v4.app.Fragment;

import com.zenrevio.activity.FlightDetailsActivity;
import com.zenrevio.model.AppConfig;
import com.zenrevio.model.FlightDetail;
import com.zenrevio.test.CommonUtils;
import com.zenrevio.test.LoadingDialog;
import com.zenrevio.view.XListView;
import com.zenrevio.view.XListViewListener;
import com.cdairport.www.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FlightSearchFragment extends Fragment implements TextWatcher, AdapterView.OnItemClickListener,
		TextView.OnEditorActionListener, XListViewListener {

	int searchMode = 1;
	EditText searchEdit;
	private ImageView searchButton, snrImage;
	XListView listView;
	ArrayList flights;
	FlightListAdapter flightAdapter;
	private Handler delayHandler;
	private LoadingDialog loadingDialog = null;
	private String[] columnTitles = { "航班号 Flight No.", "航空公司 Airlines",
			"目的地 Destination" };
	/**
	 * Page number sent with each query. It is 1 after a refresh and raised by LoadMoreRunnable;
	 * any value above 1 makes the query thread disable further pull-up loading.
	 */
	int pageIndex = 1;
	/**
	 * Starts at 1 and grows once per pull-to-refresh. The handler scrolls to upcoming flights only
	 * while both counters are 1, that is on the first load.
	 */
	int refreshCount = 1;
	Handler messageHandler = new SearchHandler(this);

	/**
	 * loadMode "0" maps to "up" (rows inserted at the front), "1" to "down" (rows appended); any
	 * other value sends an empty mode.
	 */
	void startQuery(String keyword, String querytype, String loadMode) {
		new FlightQueryThread(this, loadMode, querytype, keyword).start();
	}

	// index of the first entry whose time value lies after the current time
	final int findFirstLaterPosition() {
		for (int index = 0; index < flights.size(); index++) {
			String systemTime = CommonUtils.currentTimeSeconds();
			// Integer.valueOf throws NumberFormatException for a scheduled time that is not a
			// whole number, and the current time is fetched again on every pass.
			if (Integer.valueOf(((FlightDetail) flights.get(index)).getScheduledTime()) > Integer
					.valueOf(systemTime))
				return index;
		}
		// With no later flight the list falls back to the top. With times 100, 200, 300 and a
		// current time of 150, the loop returns 1 instead.
		return 0;
	}

	final void finishRefresh() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd  HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		this.listView.setRefreshTime(formatter.format(curDate));
	}

	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(getActivity());
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage("正在加载中...");
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the reference makes the next showLoading build a fresh dialog.
			loadingDialog = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_start, null);
		listView = (XListView) view.findViewById(R.id.fmt_start_lv_dismsg);
		snrImage = (ImageView)view.findViewById(R.id.fmt_start_snr);
		searchButton = (ImageView) view.findViewById(R.id.fmt_start_btn_search);
		searchEdit = (EditText) view.findViewById(R.id.fmt_start_et_searchinfo);
		searchEdit.addTextChangedListener(this);
		searchEdit.setOnEditorActionListener(this);

		// The query thread fills this list, so it is in place before the query starts.
		flights = new ArrayList();
		// An empty keyword also sends an empty type and load mode, so the thread sends an empty
		// mode and the handler takes the insert-at-front path.
		if (AppConfig.keyword.equals("")) {
			showLoading();
			startQuery("", "", "");
		} else {
			if (flights != null) {
				flights.clear();
			}
			showLoading();
			startQuery(AppConfig.keyword, String.valueOf(AppConfig.queryType),
					"0");
		}

		// The reset comes after the first query has already copied the type into its arguments, so
		// that query keeps its type while later ones use 0.
		AppConfig.queryType = 0;
		delayHandler = new Handler();

		listView.setOnItemClickListener(this);
		// The adapter wraps the same flights list the handler fills, so it must exist before the
		// first result is handled.
		flightAdapter = new FlightListAdapter(this, getActivity(), flights);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setNoResultView("没有数据");
		if (!AppConfig.inputText.equals("")) {
			searchEdit.setText(AppConfig.inputText);

		}
		searchEdit.setHint("航班号/航空公司/目的地");
		searchButton.setOnClickListener(new DepartureSearchClickListener(this));
		snrImage.setOnClickListener(new SearchTypeListener(this, searchEdit, columnTitles));

		return view;

	}

	@Override
	public void onRefresh() {
		showLoading();
		// Resets paging and re-enables pull-up loading, which the query thread turns off once a
		// page past the first comes back.
		pageIndex = 1;
		AppConfig.loadMoreText = "查看更多";
		this.listView.setFootViewState(0);
		this.listView.setCanPullUpLoad(true);
		delayHandler.postDelayed(new RefreshRunnable(this), 1000);
	}

	public void afterTextChanged(Editable s) {
		AppConfig.inputText = s.toString().trim();
		AppConfig.keyword = AppConfig.inputText;
		if (TextUtils.isEmpty(AppConfig.keyword)) {
			// Runs only when the box becomes empty: the list is cleared and the query runs again
			// with the empty keyword, without the loading dialog.
			flights.clear();
			startQuery(AppConfig.keyword, String.valueOf(AppConfig.queryType),
					"0");
		}

	}

	@Override
	public void onLoadMore() {
		delayHandler.postDelayed(new LoadMoreRunnable(this), 1000);
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			searchButton.performClick();
			InputMethodManager imm = (InputMethodManager) searchEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// List positions are one ahead of flights indices, and position 0 is ignored.
		if (position != 0) {
			ViewFlipper viewFlipper = (ViewFlipper) ((ActivityGroup) getActivity().getParent())
					.getWindow().findViewById(R.id.llt);
			viewFlipper.removeView(viewFlipper.getCurrentView());
			Intent intent = new Intent(getActivity(),
					FlightDetailsActivity.class);
			AppConfig.flightId = ((FlightDetail) flights.get(position - 1))
					.getFlightId();
			// The flight id travels through AppConfig rather than the intent, which carries no
			// extras.
			AppConfig.sourcePage = "start";
			AppConfig.detailDirection = "start";
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window window = ((ActivityGroup) getActivity().getParent())
					.getLocalActivityManager().startActivity("start", intent);
			viewFlipper.addView(window.getDecorView(), 0);
			viewFlipper.setDisplayedChild(0);
		}
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
