/*
 * Draws one floor of an indoor walking route as SVG in a WebView, with buttons to step between
 * floors. It reads its state from static Config fields: routeSegments, segmentIndex, cellWidth,
 * cellHeight and pathLength, and it writes svgFile and scale. initViews picks the floor's SVG
 * asset and scale from the current segment's name before calling MyView.loadMap, and reads
 * pathLength only after that call. It then turns the returned grid points into an SVG path plus
 * start and end pin markers, splices them before the closing svg tag, and loads the result. The up
 * and next buttons move segmentIndex and rerun initViews, and back either finishes or restores the
 * navigation screen in the parent flipper.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zenrevio.aty.service.Navigationaty;
import com.zenrevio.navigation.Config;
import com.zenrevio.model.AirportLocation;
import com.zenrevio.view.MyView;
import com.cdairport.www.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class NavActivity extends Activity implements View.OnClickListener{
	
	ImageView upButton,nextButton;
	
	//读取assets目录下的svg文件
	private String readAsset(String assetName){
		// Lines are joined without separators, so newlines are dropped. If opening or reading
		// fails, the text read so far is returned, which may be an empty string.
		InputStream inputStream=null;
		InputStreamReader streamReader;
		BufferedReader buffer;
		StringBuffer result=new StringBuffer();
		try {
			inputStream=getAssets().open(assetName);
			streamReader=new InputStreamReader(inputStream,"UTF-8");
			buffer=new BufferedReader(streamReader);
			String line;
			while((line=buffer.readLine())!=null){
				result.append(line);
			}
			buffer.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally as well, so it is released even when reading throws
			// before buffer.close.
			if(inputStream!=null){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result.toString();
	}
	
	//绘制SVG定位点
	private String buildMarker(String markerColor,int cellX,int cellY,int r,
			String strokeW,String marker,String textSize){
		StringBuffer result=new StringBuffer();
		// A pin sits on a cell's centre, raised by 28: with cellWidth 10 and cellHeight 10, cell
		// (3,3) gives x 35 and y 7.
		int fstartX=Config.cellWidth*cellX+Config.cellWidth/2;
		int fstartY=Config.cellHeight*cellY+Config.cellHeight/2-28;
		result.append("<circle fill="+"\""+markerColor+"\""+" stroke="+"\""+markerColor+"\""+
				" stroke-width="+"\""+strokeW+"\""+" stroke-miterlimit="+"\""+"10"+"\"  "
				+"cx="+"\""+fstartX+"\""+" cy="+"\""+fstartY+"\""+" r="+"\""+r+"\""+"/>");
		// The triangle spans x-13 to x+13 at y and points down to (x, y+25). With y 7 the tip
		// lands at 32, three units above the cell centre.
		result.append("<polygon fill="+"\""+markerColor+"\""+" stroke="+"\""+markerColor+"\""+
				" stroke-width="+"\""+strokeW+"\""+" stroke-miterlimit="+"\""+"10\" "
				+"points="+"\""+
				new StringBuilder().append(String.valueOf((fstartX-13))+",").append(fstartY+" ").append(fstartX+13+",").append(fstartY+" ").append(fstartX+",").append(fstartY+25).toString()
				+"\""+"/>");
		// A smaller circle, radius r-3 with a white stroke, is drawn over the outer one to form
		// the pin's ring.
		result.append("<circle fill="+"\""+markerColor+"\""+" stroke="+"\"#ffffff\""+
				" stroke-width="+"\""+strokeW+"\""+" stroke-miterlimit="+"\""+"10\"  "
				+"cx="+"\""+fstartX+"\""+" cy="+"\""+fstartY+"\""+" r="+"\""+(r-3)+"\""+"/>");
		// The label is shifted left by r/2+1 and down by r/2: with r 14, that is x-8 and y+7,
		// roughly centring one character.
		result.append("<text transform="+"\""+"matrix(1,0 0,1 "+new StringBuilder().append(String.valueOf(fstartX-r/2-1)+",").append(fstartY+r/2).toString()
				+")\""+" fill=\"#ffffff\" font-family="+"\"'MicrosoftYaHei'"+"\""+" font-size="+"\""+textSize+"\""+">"+marker+"</text>");
		return result.toString();
	}
	
	//替换关键字
	private String replaceText(String sourceFile,String sourceReplace,String target){
		// replaceAll takes a regular expression and replaces every match; "</svg>" contains no
		// special characters.
		return sourceFile.replaceAll(sourceReplace, target);
	}
	
	/*将路径点转换为SVG路径*/
	private String buildPath(String lineColor,String strokeW, ArrayList path){
		StringBuffer result=new StringBuffer();
		// Each grid point maps to its cell centre as "x,y ". With cell size 10, point (2,1) gives
		// "25,15 ". After the leading M, SVG draws the following pairs as straight line segments.
		for(int i=0;i<path.size();i++){
			int cellWidth=Config.cellWidth;
			int cellHeight=Config.cellHeight;
			String line=new StringBuilder(String.valueOf((((Point)path.get(i)).x)*cellWidth+cellWidth/2))
					.append(",").append((((Point)path.get(i)).y)*cellHeight+cellHeight/2)
					.append(" ").toString();
			result.append(line);
		}
		return "<path fill=\"none\" stroke="+lineColor+" stroke-miterlimit=\"10\"  stroke-width="+"\""+strokeW+"\" "+"d="+"\""+"M"
				+result.toString()+"\""+"/>";
	}
	
	private void initViews(){
		WebView webView=(WebView)findViewById(R.id.ll_view);
		TextView kmView=(TextView)findViewById(R.id.nav_tv_km);
		
		upButton=(ImageView)findViewById(R.id.btn_nav_up);
		upButton.setOnClickListener(this);
		nextButton=(ImageView)findViewById(R.id.btn_nav_next);
		nextButton.setOnClickListener(this);
		
		ImageView back=(ImageView)findViewById(R.id.nav_iv_back);
		//防止按钮被webview遮住, 将按钮置顶
		upButton.bringToFront();
		nextButton.bringToFront();
		
		// Buttons follow the position in the route: up hidden on the first floor, next hidden on
		// the last, both hidden with one floor; a middle floor shows both.
		if (Config.routeSegments.size() == 1) {
			if (Config.segmentIndex == 0) {
				upButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
			}
		} else if (Config.routeSegments.size() == 2) {
			if (Config.segmentIndex == 0) {
				upButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
			} else {
				upButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
			}
		} else if (Config.segmentIndex == 0){
			upButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
		} else if (Config.segmentIndex < Config.routeSegments.size() - 1) {
			upButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		} else {
			upButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
		}
		
		back.setOnClickListener(this);
		
		// segmentIndex must stay within routeSegments, or get throws; the button visibility above
		// is what keeps it in range.
		AirportLocation location = (AirportLocation) Config.routeSegments.get(Config.segmentIndex);
		
		String curFloor = location.getName();
		
		// Any floor name not matched below falls through to the basement map and its 2.1 scale.
		if (curFloor.equals("t1_1f")) {
			Config.svgFile = "t1_1f.svg";
			Config.scale = 4.1f;
		} else if (curFloor.equals("t1_2f")) {
			Config.svgFile = "t1_2f.svg";
			Config.scale = 4.2f;
		} else if (curFloor.equals("t2_1f")) {
			Config.svgFile = "t2_1f.svg";
			Config.scale = 5.1f;
		} else if (curFloor.equals("t2_2f")) {
			Config.svgFile = "t2_2f.svg";
			Config.scale = 6.2f;
		} else if (curFloor.equals("t2_3f")) {
			Config.svgFile = "t2_3f.svg";
			Config.scale = 5.1f;
		} else if (curFloor.equals("t2_4f")) {
			Config.svgFile = "t2_4f.svg";
			Config.scale = 3.1f;
		} else {
			Config.svgFile = "t2_b2.svg";
			Config.scale = 2.1f;
		}
		
		// With pathLength 37 and scale 4.1, the label reads "约：151.70m".
		DecimalFormat df = new DecimalFormat("##0.00");
		
		ArrayList path=MyView.loadMap(this);
		// Shown distance is this floor's path length in cells times the floor scale, formatted to
		// two decimals.
		kmView.setText("约：" + df.format(Config.pathLength *Config.scale) + "m");
		
		kmView.bringToFront();
		
		String svg=readAsset(Config.svgFile);
		
		// Markers are drawn only for a non-empty path. Otherwise the plain floor map is shown and
		// next is hidden, so the user cannot move past a floor with no route.
		if (path != null && path.size() != 0) {
			String polyLine=buildPath("#4074BA", "5", path);
			Point first=(Point)path.get(0);
			Point last=(Point)path.get(path.size()-1);
			String firstLine = buildMarker("#2A3B4D",first.x,first.y,14,"2","始","17");
			String endLine = buildMarker("#AE392B",last.x,last.y,14,"2","终","17");
			// Putting the overlay just before the closing tag makes it draw on top of everything
			// already in the map.
			String newStr = replaceText(svg, "</svg>", polyLine+firstLine+endLine+"</svg>");
			
			this.loadSvg(webView, newStr);
		} else {
			Toast.makeText(this, "未找到路径", 1000).show();
			nextButton.setVisibility(View.GONE);
			this.loadSvg(webView, svg);
		}
	}
	
	private void loadSvg(WebView webView, String svgStr) {
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setSupportMultipleWindows(true);
		// The SVG is loaded as HTML with no base URL, so it cannot resolve relative references.
		webView.loadDataWithBaseURL(null, svgStr, "text/html","utf-8",null);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_nav_up:
			// segmentIndex is static in Config, so the selected floor carries over between
			// instances.
			Config.segmentIndex--;
			// Both buttons stay disabled for 2 seconds after a floor change so rapid taps cannot
			// move segmentIndex past the route.
			upButton.setEnabled(false);
			nextButton.setEnabled(false);
			// setContentView ran only in onCreate, so initViews finds the same button objects, and
			// the disabled state set above remains in effect while the floor is redrawn.
			initViews();
			//2秒延迟
			new Handler().postDelayed(new NavEnableRunnable(this), 2000);
			break;
		case R.id.btn_nav_next:
			Config.segmentIndex++;
			upButton.setEnabled(false);
			nextButton.setEnabled(false);
			initViews();
			//2秒延迟
			new Handler().postDelayed(new NavEnableTask(this), 2000);
			break;
		case R.id.nav_iv_back:
			// Without a parent group there is no flipper to restore, so the activity simply
			// closes.
			if (getParent() == null) {
				finish();
				break;
			}
			// Shown in slot 3 by DisMapActivity's back, where finishing would close the main
			// screen: the navigation screen comes back instead.
			ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) getParent()).getWindow().findViewById(R.id.llt);
			// The current page is removed so the navigation screen can be re-added at slot 3 under
			// the id "airservice".
			flipper.removeView(flipper.getCurrentView());
			Intent intent = new Intent(this, Navigationaty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			flipper.addView(((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity("airservice", intent).getDecorView(), 3);
			flipper.setDisplayedChild(3);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated once here; later floor changes reuse these views through
		// initViews.
		setContentView(R.layout.activity_nav);
		
		initViews();
	}
}
