/*
 * Lists the places on Config.targetFloor in five category tabs and, when one is tapped, prepares
 * the route state that NavActivity reads from Config. onCreate loads the floor map, sorts its
 * place entries into the tab lists by category code, and builds a grid where obstacle cells are 0.
 * A tap stores the place name and its transfer text, and decides Config.reachable either by path
 * search on the same floor or by fixed floor rules. It then fills Config.routeSegments and
 * routePoints through buildRoute, starts NavActivity and finishes itself.
 */
package com.zenrevio.aty.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrevio.activity.NavActivity;
import com.zenrevio.model.AirportBrief;
import com.zenrevio.model.AirportLocation;
import com.zenrevio.model.CityInfo;
import com.zenrevio.model.GateInfo;
import com.zenrevio.model.LayoutInfo;
import com.zenrevio.model.ListQuery;
import com.zenrevio.model.SearchResult;
import com.zenrevio.navigation.Config;
import com.zenrevio.map.MapLoader;
import com.zenrevio.map.PathFinder;
import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class SelectAty extends Activity implements View.OnClickListener, 	AdapterView.OnItemClickListener {
	/**
	 * Null until onCreate loads the floor; every lookup below reads from it.
	 */
	private SearchResult mapData = null;
	/**
	 * Counts and cell sizes come from the first layout entry. widthPx and heightPx multiply counts
	 * by cell size, so dividing back gives the grid's columns and rows.
	 */
	private int mapRows, mapColumns, cellWidth, cellHeight, widthPx,heightPx, blockX, blockY;
	private ArrayList blocks;
	private MapLoader dataStore;

	private ImageView backIcon;
	private LinearLayout oneLayout, twoLayout, threeLayout, fourLayout,fiveLayout;
	private TextView oneText, twoText, threeText, fourText, fiveText;
	private ListView listView;

	private String currentCategory;
	
    /**
     * Each list holds place names in map order, and a tapped row's position indexes the list of
     * the tab that was showing.
     */
    private ArrayList diningItems = new ArrayList();
    private ArrayList clothingItems = new ArrayList();
    private ArrayList specialtyItems = new ArrayList();
    private ArrayList facilityItems = new ArrayList();
    private ArrayList otherItems = new ArrayList();
	
	/**
	 * Indexed [row][column], with 1 for a free cell and 0 for an obstacle, and handed to
	 * PathFinder for each search.
	 */
	private int[][] grid = null;
	
	/**
	 * t is the segment count. Each call starts a fresh route: it resets the segment index and both
	 * Config lists, and routePoints then holds only the start cell.
	 */
	private void buildRoute(int t) {
		Config.segmentIndex = 0;
		if (Config.routeSegments.size()!=0) {
			Config.routeSegments.clear();
		}
		if (Config.routePoints.size()!=0) {
			Config.routePoints.clear();
		}
		Config.routePoints.add(0,new Point(Config.startX, Config.startY));
		for(int i=0;i<t;i++){
			AirportLocation al = new AirportLocation();
			// Three segments run start floor, transfer floor and target floor; the first two get
			// the code "电梯" and the last the place name.
			if (t==3) {
				// For targets other than "t1_1f", "t2_1f" and "t2_2f", the middle floor is fixed
				// to "t2_3f" at (0,0). Those three targets instead take the middle floor and cell
				// from transferInfo.
				if (!Config.targetFloor.equals("t1_1f")&&!Config.targetFloor.equals("t2_1f")&&!Config.targetFloor.equals("t2_2f")) {
					if (i==0) {
						al.setName(Config.startFloor);
						al.setCode("电梯");
						al.setLocation(new Point(0,0));
					}else if(i==t-1){
						al.setName(Config.targetFloor);
						al.setCode(Config.targetName);
						al.setLocation(new Point(0,0));
					}else{
						al.setName("t2_3f");
						al.setCode("电梯");
						al.setLocation(new Point(0,0));
					}
				}else{
					if (i==0) {
						al.setName(Config.startFloor);
						al.setCode("电梯");
						al.setLocation(new Point(0,0));
					}else if(i==t-1){
						al.setName(Config.targetFloor);
						al.setCode(Config.targetName);
						al.setLocation(new Point(0,0));
					}else{
						// transferInfo reads "floor|x,y"; for example, "t2_3f|12,30" gives name
						// "t2_3f" and location (12,30).
						String parts[]=Config.transferInfo.toLowerCase().split("\\|");
						al.setName(parts[0]);
						al.setCode("电梯");
						String coords[]=parts[1].split(",");
						al.setLocation(new Point(Integer.valueOf(coords[0]),Integer.valueOf(coords[1])));
					}
				}
				Config.routeSegments.add(al);
			}else if(t==2){
				// With two segments, the three listed target floors put the transfer cell from
				// transferInfo on the first segment; otherwise both segments sit at (0,0).
				if (Config.targetFloor.equals("t1_1f")||Config.targetFloor.equals("t2_1f")||Config.targetFloor.equals("t2_2f")) {
					if (i==0) {
						al.setName(Config.startFloor);
						al.setCode("电梯");
						String parts[]=Config.transferInfo.toLowerCase().split("\\|");
						String coords[]=parts[1].split(",");
						al.setLocation(new Point(Integer.valueOf(coords[0]),Integer.valueOf(coords[1])));
					}else{
						al.setName(Config.targetFloor);
						al.setCode(Config.targetName);
						al.setLocation(new Point(0,0));
					}
				}else{
					if (i==0) {
						al.setName(Config.startFloor);
						al.setCode("电梯");
						al.setLocation(new Point(0,0));
					}else{
						al.setName(Config.targetFloor);
						al.setCode(Config.targetName);
						al.setLocation(new Point(0,0));
					}
				}
				Config.routeSegments.add(al);
			}else{
				// Any other count, including 1, adds t copies of the target segment, and zero or
				// less adds none.
				al.setName(Config.targetFloor);
				al.setCode(Config.targetName);
				al.setLocation(new Point(0,0));
				Config.routeSegments.add(al);
			}
		}
	}
	
	private boolean isReachable(int startX, int startY, int endX, int endY) {
		// Builds a new PathFinder over the current grid for each query, with row and column counts
		// derived as in onCreate.
		PathFinder mapGraph = new PathFinder(grid, heightPx/cellWidth, widthPx/ cellHeight);
		int temp = mapGraph.findPath(startX, startY, endX, endY);
		// Results -1 and 0 both count as unreachable; any other result counts as reachable.
		if (temp != -1 && temp != 0) {
			return true;
		}
		return false;
	}
	
	private int distance(int startX, int startY, int endX, int endY) {
		// Straight-line distance in cells, truncated to int; (0,0) to (3,4) gives 5.
		return (int) Math.sqrt(Math.pow(Math.abs(endX - startX), 2) + Math.pow(Math.abs(endY - startY), 2));
	}
	
	private int findMinIndex(ArrayList distanceArray) {
		// An empty list gives -1. Otherwise the loop runs to the end without breaking, so of
		// several matching entries the last one is returned.
		int minIndex = -1;
		for (int i=0; i< distanceArray.size(); i++)   {
			if (distanceArray.get(i) == Collections.min(distanceArray)) {
				minIndex = i;
			}
		}
		return minIndex;
	}
	
	/**
	 * Unreachable entries get the largest distance, so the returned index refers to placeArray.
	 */
	private int findNearestIndex(ArrayList placeArray, int startX, int startY) {
		// Filled in the same order as placeArray, so the indexes line up.
		ArrayList distanceArray = new ArrayList();
		
		for (int i = 0; i < placeArray.size(); i++) {
			int endX = Integer.valueOf(((CityInfo) placeArray.get(i)).getFirst());
			int endY = Integer.valueOf(((CityInfo) placeArray.get(i)).getSecond());
			//check if it is reachable
			if (isReachable(startX, startY, endX, endY)) {
				//calculate the distance
				distanceArray.add(Integer.valueOf(distance(startX, startY, endX, endY)));
			} else {
				distanceArray.add(Integer.valueOf(Integer.MAX_VALUE));
			}
		}
		//find the min index
		return findMinIndex(distanceArray);
	}
	
	/**
	 * Tries up, down, left and right in that order, using "x,y" keys in the tower index map. It returns
	 * the first cell with no entry there, or the cell itself if all four are taken.
	 */
	private Point findFreeNeighbor(int x, int y) {
		// For cell (7,3), the keys checked are "7,2", "7,4", "6,3" and "8,3", in that order.
		Point tuple = new Point();
		
		if (mapData.getTowerIndexMap().get(String.valueOf(x) + "," + String.valueOf(y-1)) == null) {
			tuple.x = x;
			tuple.y = y-1;
		} else if (mapData.getTowerIndexMap().get(String.valueOf(x) + "," + String.valueOf(y+1)) == null) {
			tuple.x = x;
			tuple.y = y+1;
		} else if (mapData.getTowerIndexMap().get(String.valueOf(x-1) + "," + String.valueOf(y)) == null) {
			tuple.x = x-1;
			tuple.y = y;
		} else if (mapData.getTowerIndexMap().get(String.valueOf(x+1) + "," + String.valueOf(y)) == null) {
			tuple.x = x+1;
			tuple.y = y;
		} else  {
			tuple.x = x;
			tuple.y = y;
		}
		return tuple;
	}
	
	// free cell next to the nearest reachable entry with the given name
	private Point findNearestPoint(String placeName, int startX, int startY) {
		Point result = new Point();
		ArrayList placeArray = new ArrayList();
		
		//search the coordinates of the place
		for (int i = 0; i < mapData.getDoors().size(); i++) {
			// Every door whose English name equals placeName is a candidate; its code string is
			// read as x and its name string as y.
			if (((GateInfo) mapData.getDoors().get(i)).getNameEn().equals(placeName)) {
				
				CityInfo city = new CityInfo();
				// Each candidate is moved to its free neighbour first, so the later search aims at
				// a free cell beside the door.
				Point tuple = findFreeNeighbor(Integer.valueOf(((GateInfo) mapData.getDoors().get(i)).getCode()), 
											   Integer.valueOf(((GateInfo) mapData.getDoors().get(i)).getName()));
				city.setFirst(String.valueOf(tuple.x));
				city.setSecond(String.valueOf(tuple.y));
				placeArray.add(city);//array containing the (x,y) coordinates of the selected place
			}
		}
		
		// With no match, the result stays at Point's default (0,0). A single match skips the
		// reachability and distance checks.
		if (placeArray.size() == 1) { 
			//(x, y) coordinates of the only nearest neighbor
			result.x = Integer.valueOf(((CityInfo) placeArray.get(0)).getFirst());
			result.y = Integer.valueOf(((CityInfo) placeArray.get(0)).getSecond());
		} else if (placeArray.size() > 1) {	
			//multiple places
			int nearestID = findNearestIndex(placeArray, startX, startY);
			result.x = Integer.valueOf(((CityInfo) placeArray.get(nearestID)).getFirst());
			result.y = Integer.valueOf(((CityInfo) placeArray.get(nearestID)).getSecond());
		}
		
		return result;
	}

	/**
	 * 绑定控件
	 */
	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.select_iv_back);
		oneLayout = (LinearLayout) findViewById(R.id.select_llt_one);
		twoLayout = (LinearLayout) findViewById(R.id.select_llt_two);
		threeLayout = (LinearLayout) findViewById(R.id.select_llt_three);
		fourLayout = (LinearLayout) findViewById(R.id.select_llt_four);
		fiveLayout = (LinearLayout) findViewById(R.id.select_llt_five);
		oneText = (TextView) findViewById(R.id.select_tv_one);
		twoText = (TextView) findViewById(R.id.select_tv_two);
		threeText = (TextView) findViewById(R.id.select_tv_three);
		fourText = (TextView) findViewById(R.id.select_tv_four);
		fiveText = (TextView) findViewById(R.id.select_tv_five);
		listView = (ListView) findViewById(R.id.select_lv);

		// Listeners are set before performClick, since performClick reaches onClick only through
		// the registered listener.
		listView.setOnItemClickListener(this);
		oneLayout.setOnClickListener(this);
		twoLayout.setOnClickListener(this);
		threeLayout.setOnClickListener(this);
		fourLayout.setOnClickListener(this);
		fiveLayout.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		
		//默认选择四
		fourLayout.performClick();
	}
	
    /**
     * 重置颜色
     * 
     */
    private void resetTabColors() {
    	// Clears all five tabs to white with black text, so the tab clicked afterwards is the only
    	// highlighted one.
    	oneLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    	twoLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    	threeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    	fourLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    	fiveLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    	oneText.setTextColor(Color.parseColor("#000000"));
    	twoText.setTextColor(Color.parseColor("#000000"));
    	threeText.setTextColor(Color.parseColor("#000000"));
    	fourText.setTextColor(Color.parseColor("#000000"));
    	fiveText.setTextColor(Color.parseColor("#000000"));
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_iv_back:
			finish();
			break;
		case R.id.select_llt_one:
            resetTabColors();
            oneLayout.setBackgroundColor(Color.parseColor("#248BB7"));
            oneText.setTextColor(Color.parseColor("#ffffff"));
            // A new adapter is built per tap over the tab's list; currentCategory tells
            // onItemClick which list the rows come from.
            listView.setAdapter(new SelectAdapter(SelectAty.this, this,diningItems));
            currentCategory = "one";
			break;
		case R.id.select_llt_two:
            resetTabColors();
            twoLayout.setBackgroundColor(Color.parseColor("#248BB7"));
            twoText.setTextColor(Color.parseColor("#ffffff"));
            listView.setAdapter(new SelectAdapter(SelectAty.this, this,clothingItems));
            currentCategory = "two";
			break;
		case R.id.select_llt_three:
            resetTabColors();
            threeLayout.setBackgroundColor(Color.parseColor("#248BB7"));
            threeText.setTextColor(Color.parseColor("#ffffff"));
            listView.setAdapter(new SelectAdapter(SelectAty.this, this,specialtyItems));
            currentCategory = "three";
			break;
		case R.id.select_llt_four:
            resetTabColors();
            fourLayout.setBackgroundColor(Color.parseColor("#248BB7"));
            fourText.setTextColor(Color.parseColor("#ffffff"));
            listView.setAdapter(new SelectAdapter(SelectAty.this, this,facilityItems));
            currentCategory = "four";
			break;
		case R.id.select_llt_five:
            resetTabColors();
            fiveLayout.setBackgroundColor(Color.parseColor("#248BB7"));
            fiveText.setTextColor(Color.parseColor("#ffffff"));
            listView.setAdapter(new SelectAdapter(SelectAty.this, this,otherItems));
            currentCategory = "five";
			break;		
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_aty);

		dataStore = new MapLoader();
		try {
			// Loads the floor chosen in Navigationaty's floor dialog; an IOException is only
			// printed.
			mapData = dataStore.loadMap(this, Config.targetFloor);
			
			mapRows = ((LayoutInfo) mapData.getMapInfos().get(0)).getX();
			mapColumns = ((LayoutInfo) mapData.getMapInfos().get(0)).getY();
			cellWidth = ((LayoutInfo) mapData.getMapInfos().get(0)).getWidth();
			cellHeight = ((LayoutInfo) mapData.getMapInfos().get(0)).getHeight();
			widthPx = mapColumns * cellHeight;
			heightPx = mapRows * cellWidth;

			// Entries are bucketed by their code, and any code outside the four named ones goes to
			// the fifth tab.
			for (int i = 0; i < mapData.getDoorInLists().size(); i++) {
				if (((AirportBrief) mapData.getDoorInLists().get(i)).getCode().equals("餐饮")) {
					diningItems.add(((AirportBrief) mapData.getDoorInLists().get(i)).getName());
				} else if (((AirportBrief) mapData.getDoorInLists().get(i)).getCode().equals("服装百货")) {
					clothingItems.add(((AirportBrief) mapData.getDoorInLists().get(i)).getName());
				} else if (((AirportBrief) mapData.getDoorInLists().get(i)).getCode().equals("食品土特产")) {
					specialtyItems.add(((AirportBrief) mapData.getDoorInLists().get(i)).getName());
				} else if (((AirportBrief) mapData.getDoorInLists().get(i)).getCode().equals("机场设施")) {
					facilityItems.add(((AirportBrief) mapData.getDoorInLists().get(i)).getName());
				} else {
					otherItems.add(((AirportBrief) mapData.getDoorInLists().get(i)).getName());
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The dimensions equal the layout's row and column counts. For example, 40 rows with
		// cellWidth 20 give heightPx 800, and 800/20 gives 40 rows again.
		grid = new int[heightPx / cellWidth][widthPx / cellHeight];

		//initialize map data
		for (int i = 0; i < heightPx / cellWidth; i++) {
			for (int j = 0; j < widthPx / cellHeight; j++) {
				// Every cell starts free before obstacles are marked.
				grid[i][j] = 1;
			}
		}

		//get obstacle cells
		blocks = mapData.getTowers();
		//mark obstacles
		for (int i = 0; i < blocks.size(); i++) {
			// A tower's index is taken as its row and its count as its column.
			blockX = ((ListQuery) blocks.get(i)).getIndex();
			blockY = ((ListQuery) blocks.get(i)).getCount();
			grid[blockX][blockY] = 0;
		}

		// The tab lists are filled above, so the default tab shows its places.
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		// currentCategory is set by the tab clicks, and the default tab click in initViews sets it
		// before any row can be tapped.
		if (currentCategory.equals("one")) {
			Config.targetName = (String) diningItems.get(position);
		} else if (currentCategory.equals("two")) {
			Config.targetName = (String) clothingItems.get(position);
		} else if (currentCategory.equals("three")) {
			Config.targetName = (String) specialtyItems.get(position);
		} else if (currentCategory.equals("four")) {
			Config.targetName = (String) facilityItems.get(position);
		} else if (currentCategory.equals("five")) {
			Config.targetName = (String) otherItems.get(position);
		}
		// The first entry whose name matches supplies the transfer text; with no match,
		// transferInfo keeps whatever value it had before.
		for (int i2 = 0; i2 < mapData.getDoorInLists().size(); i2++) {
			if (Config.targetName.equals(((AirportBrief) mapData.getDoorInLists().get(i2)).getName())) {
				Config.transferInfo = ((AirportBrief) mapData.getDoorInLists().get(i2)).getCity().toLowerCase();
				break;
			}
		}
		// Text longer than three characters takes the path-search branch; shorter text is judged
		// only by floor names.
		if (Config.transferInfo.length()>3) {
			// Only a same-floor target gets a real path check; a target on another floor is marked
			// unreachable here.
			if (Config.startFloor.equals(Config.targetFloor)) {
				Point nearest = findNearestPoint(Config.targetName, Config.startX, Config.startY);
				PathFinder nn = new PathFinder(grid,heightPx / cellWidth, widthPx / cellHeight);
				// The free neighbour of the nearest point is taken again, and the search runs from
				// the scanned start cell to it.
				Point fi=findFreeNeighbor(nearest.x, nearest.y);
				int temp = nn.findPath(Config.startX,Config.startY,fi.x ,fi.y);	
				if(temp!=-1&&temp!=0){
					Config.reachable=true;
				}else{
					Config.reachable=false;
				}
			}else{
				Config.reachable=false;
			}
		}else{
			// Without usable transfer text, any route with "t1_1f", "t2_1f" or "t2_2f" at either
			// end is unreachable, and every other route is reachable.
			if(Config.startFloor.equals("t1_1f")|| Config.targetFloor.equals("t1_1f")||Config.startFloor.equals("t2_1f")|| Config.targetFloor.equals("t2_1f")||Config.startFloor.equals("t2_2f")|| Config.targetFloor.equals("t2_2f")){
				Config.reachable=false;
			}else{
				Config.reachable=true;
			}
		}
		// buildRoute reads segmentCount, startFloor, targetFloor, targetName and transferInfo from
		// Config, so all of them are set before it runs.
		Config.segmentCount = CommonUtils.compareTerminal(Config.startFloor, Config.targetFloor);
		buildRoute(Config.segmentCount);
		startActivity(new Intent(SelectAty.this,NavActivity.class));
		// Finishing takes this list off the back stack, so leaving NavActivity does not return
		// here.
		finish();
	}
}
