/*
 * Holds static navigation state and computes the route for the current map floor. loadMap loads
 * the map named by the current route segment into mapData and the size fields, then runs
 * computeRoute. computeRoute builds grid with 1 for open cells and 0 for tower cells, chooses
 * currentTarget, and returns the points findPath finds from the segment's start point. Target
 * searches call findPath once per candidate to test reachability, then pick the shortest
 * straight-line distance among the reachable ones. All state lives in static fields shared with
 * Config, so loadMap must run before the search and path methods.
 */
package com.zenrevio.view;

import android.content.Context;
import android.graphics.Point;

import com.zenrevio.map.MapLoader;
import com.zenrevio.navigation.Config;
import com.zenrevio.map.PathFinder;
import com.zenrevio.model.AirportLocation;
import com.zenrevio.model.CityInfo;
import com.zenrevio.model.GateInfo;
import com.zenrevio.model.LayoutInfo;
import com.zenrevio.model.ListQuery;
import com.zenrevio.model.PageState;
import com.zenrevio.model.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyView {
	public static int gridWidth , gridHeight, cellWidth, cellHeight, mapWidthPx, mapHeightPx; //网格宽高、状态格宽高、地图宽高
	public static int obstacleRow; //标记格的行
	public static int obstacleCol; //标记格的列
	public static ArrayList obstacles; //障碍数据集合
	public static SearchResult mapData = null; //地图数据
	public static MapLoader mapLoader; //地图数据加载器
	public static int[][] grid = null; //寻径网格
	/**
	 * The target cell chosen by computeRoute; null when no reachable target was found.
	 */
	public static Point currentTarget;
	/**
	 * The chosen door's gate text, read by parseCurrentPoint; it is lowercased only when set from
	 * a fixed location.
	 */
	public static String currentNodeName;
	
	
	/**
	 * Euclidean distance truncated to int, e.g. (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives
	 * 1.
	 */
	public static int distance(int sx, int sy, int dx, int dy){ //距离计算器
		return (int) Math.sqrt(Math.pow(Math.abs(dx-sx), 2) + Math.pow(Math.abs(dy-sy), 2));
	}
	
	/**
	 * Each entry keeps the candidate's index, its distance and whether findPath returned at least
	 * one point. The result is -1 for an empty list or when no candidate is reachable.
	 */
	public static int findNearestReachableIndex(Context context, ArrayList cities,int oc, int orr){ //从cities中找到最近的可达点的索引
		ArrayList candidates = new ArrayList();
		for(int i = 0;i<cities.size();i++){
			int dc = Integer.valueOf(((CityInfo)cities.get(i)).getFirst());
			int dr = Integer.valueOf(((CityInfo)cities.get(i)).getSecond());			
			PageState p = new PageState();
			p.setCount(distance(oc, orr, dc, dr)); //记录从当前点到目标点的距离，没有考虑到其中的障碍物
			p.setIndex(i);
			ArrayList al = findPath(context, oc, orr, dc, dr);
			if(al.size() > 0){ //记录目标点的可达性，可达性由寻径函数返回的可达List决定
				p.setVisible(true);
				candidates.add(p);
			} else {
				p.setVisible(false);
				candidates.add(p);
			}
		}	
		return findNearestIndex(candidates);
	}

	/**
	 * Takes the minimum distance over the visible entries and returns the index of a visible entry
	 * with it, or -1 when none is visible. For example, distances 7 (not visible), 4, 9, 4 give
	 * index 3.
	 */
	public static int findNearestIndex(ArrayList candidates){
		int index = -1;
		ArrayList distances = new ArrayList();
		for(int k = 0;k<candidates.size();k++){
			if(((PageState)candidates.get(k)).isVisible()){
				distances.add(((PageState)candidates.get(k)).getCount());
			}
		}
		int min = -1;
		for(int k = 0;k<distances.size();k++){
			if(distances.get(k) == Collections.min(distances)){
				min = (Integer) distances.get(k);
			}
		}
		for(int k = 0;k<candidates.size();k++){
			// If several reachable entries share the minimum distance, the last one wins.
			if(((PageState)candidates.get(k)).isVisible() && ((PageState)candidates.get(k)).getCount() == min){
				index = k;
			}
		}
		return index;
	}
	
	public static Point parseCurrentPoint(){ //解析可达点点位数据
		Point p = new Point();
		// currentNodeName holds comma-separated entries of the form text|col#row. The point comes
		// from an entry whose lowercased text contains the next segment's name, and it stays (0,0)
		// if none does.
		String[] list = currentNodeName.split(",");
		for(int c = 0; c<list.length; c++){
			if(list[c].toLowerCase().contains(((AirportLocation)Config.routeSegments.get(Config.segmentIndex+1)).getName())){
				String[] nameAndCell = list[c].split("\\|");
				String[] cell = nameAndCell[1].split("#");
				int col = Integer.valueOf(cell[0]);
				int row = Integer.valueOf(cell[1]);
				p.x = col;
				p.y = row;
			}
		}
		return p;
	}
	
	public static Point findFreeNeighbor(int ox, int oy){
		Point d = new Point();		
		// A neighbor is free when the tower index map has no key "x,y"; the order tried is up, down, left,
		// right, and with none free the point itself is returned.
		if(mapData.getTowerIndexMap().get(ox+","+(oy-1)) == null){
			d.x = ox;
			d.y = oy-1;
		} else {
			if(mapData.getTowerIndexMap().get(ox+","+(oy+1)) == null){
				d.x = ox;
				d.y = oy+1;
			} else {
				if(mapData.getTowerIndexMap().get((ox-1)+","+oy) == null){
					d.x = ox-1;
					d.y = oy;
				} else {
					if(mapData.getTowerIndexMap().get((ox+1)+","+oy) == null){
						d.x = ox+1;
						d.y = oy;
					} else {
						d.x = ox;
						d.y = oy;
					}
				}
			}
		}
		return d;
	}
	
	public static Point findNearestByCategory(Context context, String category, int oc, int orr){ //从登机口／卫生间／目的地中找到距离当前点最近的可达点
		Point p = new Point();
		ArrayList cities = new ArrayList();
		for(int i = 0; i < mapData.getDoors().size(); i++){
			if(((GateInfo)mapData.getDoors().get(i)).getNameEn().equals(category)){
				CityInfo ci = new CityInfo();	
				// A door's code serves as its column and its name as its row; the candidate is a
				// free neighbor of that cell.
				Point d = findFreeNeighbor(Integer.valueOf(((GateInfo)mapData.getDoors().get(i)).getCode()), Integer.valueOf(((GateInfo)mapData.getDoors().get(i)).getName()));
				ci.setFirst(String.valueOf(d.x));
				ci.setSecond(String.valueOf(d.y));
				cities.add(ci);
			}
		}
		// With no reachable candidate there is no target: null.
		int i = findNearestReachableIndex(context,cities,oc,orr);
		if(i == -1) return null;
		p.x = Integer.valueOf(((CityInfo)cities.get(i)).getFirst());
		p.y = Integer.valueOf(((CityInfo)cities.get(i)).getSecond());
		return p;
	}
	
	public static Point findNearestByNameAndCategory(Context context, String name, String category, int oc, int orr){ //从登机口／卫生间中找到距离当前点最近的包含name字段的登机口或卫生间点
		Point p = new Point();
		ArrayList cities = new ArrayList();
		for(int i = 0; i < mapData.getDoors().size(); i++){
			// Matches doors of the category whose lowercased gate text contains name, with name
			// used as given.
			if(((GateInfo)mapData.getDoors().get(i)).getNameEn().equals(category) && ((GateInfo)mapData.getDoors().get(i)).getGate().toLowerCase().contains(name)){
				CityInfo ci = new CityInfo();		
				Point d = findFreeNeighbor(Integer.valueOf(((GateInfo)mapData.getDoors().get(i)).getCode()), Integer.valueOf(((GateInfo)mapData.getDoors().get(i)).getName()));
				ci.setFirst(String.valueOf(d.x));
				ci.setSecond(String.valueOf(d.y));
				// The gate text is kept so that the chosen door's text can be stored in
				// currentNodeName for parseCurrentPoint.
				ci.setThird(((GateInfo)mapData.getDoors().get(i)).getGate());
				cities.add(ci);
			}			
		}		
		int i = findNearestReachableIndex(context,cities,oc,orr);
		if(i == -1) return null;
		p.x = Integer.valueOf(((CityInfo)cities.get(i)).getFirst());
		p.y = Integer.valueOf(((CityInfo)cities.get(i)).getSecond());
		currentNodeName = ((CityInfo)cities.get(i)).getThird();
		return p;
	}

	public static ArrayList loadMap(final Context context){ //基础数据初始化
		try {
			mapLoader = new MapLoader();
			mapData = mapLoader.loadMap(context, ((AirportLocation)Config.routeSegments.get(Config.segmentIndex)).getName());
			gridWidth = ((LayoutInfo)mapData.getMapInfos().get(0)).getX();
			gridHeight = ((LayoutInfo)mapData.getMapInfos().get(0)).getY();
			cellWidth = ((LayoutInfo)mapData.getMapInfos().get(0)).getWidth();
			cellHeight = ((LayoutInfo)mapData.getMapInfos().get(0)).getHeight();
			// The cell sizes are also copied into Config.
			Config.cellWidth = cellWidth;
			Config.cellHeight = cellHeight;
			mapHeightPx = gridHeight * cellHeight;
			mapWidthPx = gridWidth * cellWidth;
		} catch (IOException e) {
			e.printStackTrace();
			// Without this floor's map there is no route: null.
			return null;
		}
		return computeRoute(context);
	}
	
	public static ArrayList computeRoute(Context context){ //得到寻径网格、终点、可达导航List
		obstacles = mapData.getTowers();		
		// The grid is sized in cells, e.g. gridWidth 40 with cellWidth 20 gives mapWidthPx 800,
		// and 800 / 20 = 40 columns.
		grid = new int[mapWidthPx/cellWidth][mapHeightPx/cellHeight];
		for (int x=0;x<mapWidthPx/cellWidth;x++) { //寻径网格完全初始化为1
			for (int y=0;y<mapHeightPx/cellHeight;y++) {
				grid[x][y] = 1;
			 }
		}
		for (int i = 0; i < obstacles.size(); i++) { //列表中的格子标记为0
			obstacleRow = ((ListQuery)obstacles.get(i)).getIndex();
			obstacleCol = ((ListQuery)obstacles.get(i)).getCount();
			// Index is used as the first grid index and count as the second.
			grid[obstacleRow][obstacleCol] = 0;
		}
		Point p = (Point)Config.routePoints.get(Config.segmentIndex); //当前起点
		// The segment's code serves as the door category when the segment has no fixed location.
		String category = ((AirportLocation)Config.routeSegments.get(Config.segmentIndex)).getCode();
		Point q = ((AirportLocation)Config.routeSegments.get(Config.segmentIndex)).getLocation();
		if(q.x == 0 && q.y == 0){ //判断当前目标点是否是登机口或卫生间
			if(Config.segmentIndex < Config.routeSegments.size()-1){ //判断是否是下站
				currentTarget = findNearestByNameAndCategory(context, ((AirportLocation)Config.routeSegments.get(Config.segmentIndex+1)).getName(), category, p.x, p.y); //过站寻径，以登机口为目标点
			} else { //终点寻径，以脚位为目标点
				currentTarget = findNearestByCategory(context, category, p.x, p.y);
				if(currentTarget != null)
				reportEvent("end", Config.targetFloor+"@"+currentTarget.x+","+currentTarget.y+","+Config.targetName);
			}
		} else {
			// A segment with a fixed location targets a free neighbor of that cell. Its node name
			// is taken from the door at exactly that cell, if there is one.
			currentTarget = findFreeNeighbor(q.x, q.y);
			for(int i = 0; i < mapData.getDoors().size(); i++){
				String sx = String.valueOf(q.x);
				String sy = String.valueOf(q.y);
				if(((GateInfo)mapData.getDoors().get(i)).getCode().equals(sx) && ((GateInfo)mapData.getDoors().get(i)).getName().equals(sy)){
					currentNodeName = ((GateInfo)mapData.getDoors().get(i)).getGate().toLowerCase();
					break;
				}
			}
		}		
		ArrayList al = null;
		if(currentTarget == null) return al; //无可达目标点
		// When another stop follows, its starting point is inserted right after the current one in
		// routePoints.
		if(Config.routeSegments.size() >= 2 && Config.routeSegments.size()-1 > Config.segmentIndex){
			try{
				Point po = parseCurrentPoint();
				// Any exception while parsing, such as a missing or malformed node name, returns
				// null with no route.
				Config.routePoints.add(Config.segmentIndex+1, new Point(po.x, po.y));
			} catch(Exception e){
				return al;
			}
		}
		al = findPath(context, p.x, p.y, currentTarget.x, currentTarget.y); //根据网格、当前点、目标点返回可行走List
		return al;
	}
	
	public static ArrayList findPath(Context context, int sx, int sy ,int dx ,int dy){ //寻径
		ArrayList al = new ArrayList(); //最终返回结果--可走路径
		// A new PathFinder is built over the shared grid on each call, sized in cells.
		PathFinder pf = new PathFinder(grid, mapWidthPx/cellWidth ,mapHeightPx/cellHeight); 
		int found = pf.findPath(sx, sy, dx, dy);
		// Results of -1 and 0 both mean no path. On success, pf.path is copied into new Points and
		// its size is stored in Config.pathLength. That field therefore reflects the most recent
		// successful call, including the reachability checks made during target searches.
		if((found != -1) && (found != 0)){
			@SuppressWarnings("rawtypes")
			List foundPath = pf.path;
			Config.pathLength = foundPath.size();
			for(Object p : foundPath){
				Point pp = new Point();
				pp.x = ((Point)p).x;
				pp.y = ((Point)p).y;								
				al.add(pp);
			}
		} else {
			return al;
		}
		return al;
	}
	
	public static void reportEvent(String type, String point){
		// A new ReportThread is created and started for each event.
		ReportThread reportThread = new ReportThread(type, point);
		reportThread.start();
	}
}
