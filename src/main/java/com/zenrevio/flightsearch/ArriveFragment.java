/*
 * Shows a searchable, pull-to-refresh list of flights. Requests run on a SearchThread that reads
 * the page counters and posts rows to ArriveHandler, which fills the shared flights list on the UI
 * thread. RefreshTask and LoadMoreTask repeat the request after a one-second delay. Search text,
 * keyword and mode live in static AppConfig fields shared with ArriveSearchClickListener, so they
 * outlive this view.
 */
package com.zenrevio.flightsearch;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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

@SuppressLint("ValidFragment")
public class ArriveFragment extends Fragment implements TextWatcher,
		OnItemClickListener, OnEditorActionListener, XListViewListener {
	EditText searchInput;
	private ImageView snrIcon;
	private ImageView searchButton;
	private String[] headerTitles = { "航班号 Flight No.", "航空公司 Airlines",
			"始发地 Origin" };
	private LoadingDialog loadingDialog = null;
	int searchKind = 1;
	XListView listView;
	ArrayList flights;
	private Handler uiHandler;
	FlightAdapter adapter;
	/**
	 * Page counters sent with every request: onRefresh resets pageDown to 1, LoadMoreTask raises
	 * it and RefreshTask raises pageUp. While both are 1, the handler scrolls to the next upcoming
	 * flight.
	 */
	int pageDown = 1;
	int pageUp = 1;
	/**
	 * Bound to the looper of the thread that constructs the fragment, which is where
	 * SearchThread's messages are handled.
	 */
	Handler handler = new ArriveHandler(this);

	/**
	 * The argument order differs from the constructor: direction comes first there, then kind,
	 * then keyword.
	 */
	void requestFlights(String keyword, String kind, String direction) {
		new SearchThread(this, direction, kind, keyword).start();
	}

	/**
	 * 找到下一个航班的索引号
	 */
	final int findNextFlightIndex() {
		// Returns the first row whose scheduled time, parsed as an integer, exceeds the current
		// time, or 0 when none does; times 800 and 1200 with now 1000 give 1. A non-numeric time
		// throws NumberFormatException.
		String currentTime = "";
		for (int i = 0; i < flights.size(); i++) {
			currentTime = CommonUtils.currentTimeSeconds();
			int now = Integer.valueOf(currentTime);
			int flightTime = Integer
					.valueOf(((FlightDetail) flights.get(i)).getScheduledTime());
			if (flightTime > now) {
				return i;
			}
		}
		return 0;
	}

	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		listView.setRefreshTime(formatter.format(new Date(System.currentTimeMillis())));
	}

	private void showLoading() {
		// The dialog is reused while it exists; hideLoading nulls it, so the next call builds a
		// fresh one.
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
			loadingDialog = null;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_arrive, null);
		snrIcon = (ImageView) view.findViewById(R.id.fml_arrive_snr);
		searchInput = (EditText) view.findViewById(R.id.fml_arrive_et_msg);
		searchButton = (ImageView) view.findViewById(R.id.fml_arrive_btn_search);
		listView = (XListView) view.findViewById(R.id.fml_arrive_lv_msgdis);
		searchInput.addTextChangedListener(this);
		searchInput.setOnEditorActionListener(this);

		// The adapter and handler share this list object, so it must be cleared in place rather
		// than reassigned later. It is in place before the request starts, which fills it.
		flights = new ArrayList();
		if (AppConfig.searchKeyword != null) {
			if (flights != null) {
				flights.clear();
			}
			// A keyword kept from an earlier search is rerun with its saved mode; otherwise all
			// three arguments are empty, so SearchThread sends an empty load mode.
			showLoading();
			requestFlights(AppConfig.searchKeyword,
					String.valueOf(AppConfig.searchMode), "0");
		} else {
			showLoading();
			requestFlights("", "", "");
		}
		// Reset only after the request above has captured the old mode as a string.
		AppConfig.searchMode = 0;
		// The handler's case 0 attaches this adapter, so it must exist before that message is
		// handled; with the handler on this thread, the message waits until this method returns.
		adapter = new FlightAdapter(this, getActivity(), flights);
		uiHandler = new Handler();

		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.setNoResultView("没有数据");

		/**
		 * 如果输入框的内容不为空，则直接显示出内容
		 */
		if (!AppConfig.searchText.equals("")) {
			searchInput.setText(AppConfig.searchText);
		}

		searchInput.setHint("航班号/航空公司/始发地");
		searchButton.setOnClickListener(new ArriveSearchClickListener(this));
		snrIcon.setOnClickListener(new SearchTypeListener(this, searchInput, headerTitles));
		return view;
	}

	@Override
	public void onRefresh() {
		AppConfig.loadMoreText = "查看更多";
		pageDown = 1;
		listView.setFootViewState(0);
		listView.setCanPullUpLoad(true);
		showLoading();
		// The list is cleared only when RefreshTask runs, one second later on the UI thread.
		uiHandler.postDelayed(new RefreshTask(this), 1000);
	}

	@Override
	public void afterTextChanged(Editable s) {
		AppConfig.searchText = s.toString().trim();
		AppConfig.searchKeyword = AppConfig.searchText;

		// Only an emptied field triggers a request, which clears the list and reloads with an
		// empty keyword; typed text waits for the search button.
		if (TextUtils.isEmpty(AppConfig.searchKeyword)) {
			flights.clear();
			requestFlights(AppConfig.searchKeyword,
					String.valueOf(AppConfig.searchMode), "0");
		}
	}

	@Override
	public void onLoadMore() {
		uiHandler.postDelayed(new LoadMoreTask(this), 1000);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			searchButton.performClick();
			InputMethodManager imm = (InputMethodManager) searchInput
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 is the list header, so row n maps to flights index n-1.
		if (position != 0) {
			ViewFlipper viewFlipper = (ViewFlipper) ((ActivityGroup) getActivity().getParent())
					.getWindow().findViewById(R.id.llt);
			// The current page is removed from the parent ActivityGroup's flipper and the detail
			// activity's window is inserted at index 0 and shown in its place.
			viewFlipper.removeView(viewFlipper.getCurrentView());
			Intent intent = new Intent(getActivity(),
					FlightDetailsActivity.class);
			AppConfig.flightId = ((FlightDetail) flights.get(position-1))
					.getFlightId();
			AppConfig.sourcePage = "arrive";
			AppConfig.detailDirection = "arrive";
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window window = ((ActivityGroup) getActivity().getParent())
					.getLocalActivityManager().startActivity("start",
							intent);
			viewFlipper.addView(window.getDecorView(), 0);
			viewFlipper.setDisplayedChild(0);
		}
	}

}
