/*
 * Shows one floor plan at a time by reading an SVG asset as text and handing it to a WebView as
 * HTML. onCreate takes the asset name and title from the launching intent, then initViews sets the
 * title and loads that map. The T1 and T2 buttons open a floor dialog whose rows also use this
 * activity as click listener; choosing a floor reloads the WebView, updates the title and
 * dismisses the dialog kept in floorDialog, so those clicks rely on the dialog having been shown
 * first.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cdairport.www.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 显示对应楼层地图
 */
public class ShowMapAty extends Activity implements View.OnClickListener {

	private String mapId;// 地图id
	private TextView floorTitle;// 显示标题
	private WebView mapView;// 地图
	private AlertDialog floorDialog;
	private String floorName;

	// 读取assets下面文件
	private String loadAssetText(String fileName) {
		// Lines are appended without separators, so "<svg>" and "</svg>" on two lines become
		// "<svg></svg>". On an IO error the stack trace is printed and whatever was read so far is
		// returned, which is "" if the asset cannot be opened.
		StringBuffer stringBuffer = new StringBuffer();
		String textLine = "";
		InputStream assetStream = null;
		try {
			assetStream = getAssets().open(fileName);
			InputStreamReader inputStreamReader = new InputStreamReader(
					assetStream, "UTF-8");
			BufferedReader bufReader = new BufferedReader(inputStreamReader);
			while ((textLine = bufReader.readLine()) != null) {
				stringBuffer.append(textLine);
			}
			// Closing the reader also closes the asset stream; the finally block closes it again
			// for paths that skip this line.
			bufReader.close();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (assetStream != null) {
				try {
					assetStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return stringBuffer.toString();
	}

	private void initViews() {
		findViewById(R.id.show_map_iv_back).setOnClickListener(this);
		findViewById(R.id.show_map_select_one_tv).setOnClickListener(this);
		findViewById(R.id.show_map_select_two_tv).setOnClickListener(this);

		floorTitle = (TextView) findViewById(R.id.show_map_tv);
		mapView = (WebView) findViewById(R.id.iv_show);

		floorTitle.setText(floorName);
		loadMap(mapView, mapId);// 加载默认地图
	}

	private void loadMap(WebView webView, String mapName) {// 显示对应地图
		String svgHtml = loadAssetText(mapName);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); // Enable javascript
		// Overview mode with a wide viewport scales the page to fit the screen width at first, and
		// the zoom settings below allow zooming in from there.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// 设置支持缩放
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setSupportMultipleWindows(true);
		// The SVG text is loaded as UTF-8 HTML with no base or history URL.
		webView.loadDataWithBaseURL(null, svgHtml, "text/html", "utf-8", null);
	}

	private void showFloorDialog(String terminal) {// 显示楼层选择列表
		// Each call creates a new dialog and overwrites the field, so later dismiss calls act on
		// the most recent one.
		floorDialog = new AlertDialog.Builder(ShowMapAty.this).create();
		floorDialog.setCancelable(false);
		floorDialog.show();
		Window window = floorDialog.getWindow();
		window.setContentView(R.layout.show_map_alertdialog);

		TextView title = (TextView) window.findViewById(R.id.show_map_title);
		LinearLayout lltT1 = (LinearLayout) window
				.findViewById(R.id.show_map_t1_llt);
		LinearLayout lltT2 = (LinearLayout) window
				.findViewById(R.id.show_map_t2_llt);

		TextView tv11 = (TextView) window.findViewById(R.id.show_map_tv1_one);
		TextView tv12 = (TextView) window.findViewById(R.id.show_map_tv1_two);

		TextView tv21 = (TextView) window.findViewById(R.id.show_map_tv2_one);
		TextView tv22 = (TextView) window.findViewById(R.id.show_map_tv2_two);
		TextView tv23 = (TextView) window.findViewById(R.id.show_map_tv2_three);
		TextView tv24 = (TextView) window.findViewById(R.id.show_map_tv2_four);
		TextView tv25 = (TextView) window.findViewById(R.id.show_map_tv2_five);

		TextView ok = (TextView) window.findViewById(R.id.show_map_ok);

		tv11.setOnClickListener(this);
		tv12.setOnClickListener(this);

		tv21.setOnClickListener(this);
		tv22.setOnClickListener(this);
		tv23.setOnClickListener(this);
		tv24.setOnClickListener(this);
		tv25.setOnClickListener(this);

		ok.setOnClickListener(this);

		// "t1" shows only the T1 rows; any other value shows the T2 rows.
		if (terminal.equals("t1")) {
			title.setText("T1");
			lltT2.setVisibility(View.GONE);
		} else {
			title.setText("T2");
			lltT1.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Handles both the activity's buttons and the dialog's rows, since showFloorDialog
		// registers this activity on each row.
		switch (v.getId()) {
		case R.id.show_map_iv_back:
			ShowMapAty.this.finish();
			break;
		case R.id.show_map_select_one_tv:
			showFloorDialog("t1");
			break;
		case R.id.show_map_select_two_tv:
			showFloorDialog("t2");
			break;
		case R.id.show_map_tv1_one:
			loadMap(mapView, "t1_1f.svg");
			floorTitle.setText("T1_1F");
			floorDialog.dismiss();
			break;
		case R.id.show_map_tv1_two:
			loadMap(mapView, "t1_2f.svg");
			floorTitle.setText("T1_2F");
			floorDialog.dismiss();
			break;
		case R.id.show_map_tv2_one:
			loadMap(mapView, "t2_1f.svg");
			floorTitle.setText("T2_1F");
			floorDialog.dismiss();
			break;
		case R.id.show_map_tv2_two:
			loadMap(mapView, "t2_2f.svg");
			floorTitle.setText("T2_2F");
			floorDialog.dismiss();
			break;
		case R.id.show_map_tv2_three:
			loadMap(mapView, "t2_3f.svg");
			floorTitle.setText("T2_3F");
			floorDialog.dismiss();
			break;
		case R.id.show_map_tv2_four:
			loadMap(mapView, "t2_4f.svg");
			floorTitle.setText("T2_4F");
			floorDialog.dismiss();
			break;
		case R.id.show_map_tv2_five:
			loadMap(mapView, "t2_b2.svg");
			floorTitle.setText("T2_B2");
			floorDialog.dismiss();
			break;
		// OK closes the dialog without changing the map.
		case R.id.show_map_ok:
			floorDialog.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_map_aty);
		// The map asset name comes from the "id" extra, the title from "foor".
		mapId = getIntent().getStringExtra("id");

		floorName = getIntent().getStringExtra("foor");

		initViews();
	}
}
