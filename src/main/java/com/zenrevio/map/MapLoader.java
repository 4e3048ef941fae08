/*
 * Parses one floor's bundled XML map into a SearchResult. loadMap picks the resource by name, then
 * walks the pull parser's start tags. Tower and door elements become ListQuery entries plus an
 * "x,y" key in towerIndexMap, and door elements also become GateInfo. Doorinlist elements become
 * AirportBrief, and six-attribute mapinfo elements become LayoutInfo. The five collections are
 * rebuilt on every call, but the SearchResult field is created once per MapLoader and returned by
 * every successful call, so callers of the same loader share one object.
 */
package com.zenrevio.map;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.zenrevio.model.AirportBrief;
import com.zenrevio.model.GateInfo;
import com.zenrevio.model.LayoutInfo;
import com.zenrevio.model.ListQuery;
import com.zenrevio.model.SearchResult;
import com.cdairport.www.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MapLoader {

	private XmlResourceParser parser = null;
	private ArrayList towers;
	private ArrayList mapInfos;
	private ArrayList doors;
	private HashMap towerIndexMap;
	private ArrayList doorInLists;
	private SearchResult result = new SearchResult();

	public SearchResult loadMap(Context context, String mapName) throws IOException {

		// Names match exactly and case-sensitively; any other name loads t2_b2, and a null name
		// throws NullPointerException.
		if (mapName.equals("t1_1f"))
			parser = context.getResources().getXml(R.xml.t1_1f);
		else if (mapName.equals("t1_2f"))
			parser = context.getResources().getXml(R.xml.t1_2f);
		else if (mapName.equals("t2_1f"))
			parser = context.getResources().getXml(R.xml.t2_1f);
		else if (mapName.equals("t2_2f"))
			parser = context.getResources().getXml(R.xml.t2_2f);
		else if (mapName.equals("t2_3f"))
			parser = context.getResources().getXml(R.xml.t2_3f);
		else if (mapName.equals("t2_4f"))
			parser = context.getResources().getXml(R.xml.t2_4f);
		else
			parser = context.getResources().getXml(R.xml.t2_b2);

		int eventType;

		try {

			eventType = parser.getEventType();

			towers = new ArrayList();
			mapInfos = new ArrayList();
			doors = new ArrayList();
			towerIndexMap = new HashMap();
			doorInLists = new ArrayList();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					// Attributes are read by position, not by name, so each element must list them
					// in this order. For example, x="12" y="3" gives index 12, count 3 and key
					// "12,3". A non-numeric x or y throws NumberFormatException out of loadMap.
					if (name.equals("tower") || name.equals("door")) {
						ListQuery listQuery = new ListQuery();
						String x = parser.getAttributeValue(0);
						String y = parser.getAttributeValue(1);
						String filter = parser.getAttributeValue(2);
						String query = parser.getAttributeValue(3);
						String sort = parser.getAttributeValue(4);
						String order = parser.getAttributeValue(5);

						listQuery.setIndex(Integer.parseInt(x));
						listQuery.setCount(Integer.parseInt(y));
						listQuery.setSortKey(sort);
						listQuery.setFilter(filter);
						listQuery.setSortOrder(order);
						listQuery.setQuery(query);
						towers.add(listQuery);
						// A repeated coordinate pair overwrites the same key, so the map can hold
						// fewer entries than towers.
						towerIndexMap.put(x + "," + y, -1);
					}

					// This is not an else branch of the test above: a door passes both, landing in
					// towers and in doors, with the same six positions read under different
					// meanings.
					if (name.equals("door")) {
						GateInfo gate = new GateInfo();
						String x = parser.getAttributeValue(0);
						String y = parser.getAttributeValue(1);
						String terminal = parser.getAttributeValue(2);
						String remark = parser.getAttributeValue(3);
						String key = parser.getAttributeValue(4);
						String links = parser.getAttributeValue(5);

						gate.setCode(x);
						gate.setName(y);
						gate.setTerminal(terminal);
						gate.setRemark(remark);
						gate.setNameEn(key);
						gate.setGate(links);
						doors.add(gate);
					} else if (name.equals("doorinlist")) {
						AirportBrief brief = new AirportBrief();
						String category = parser.getAttributeValue(0);
						String placeName = parser.getAttributeValue(1);

						String transfer = parser.getAttributeValue(2);
						brief.setCode(category);
						brief.setName(placeName);
						brief.setCity(transfer);
						doorInLists.add(brief);
					} 
					
					else if (name.equals("mapinfo")
							&& parser.getAttributeCount() == 6) {
						// Reached only for mapinfo tags with exactly six attributes; a mapinfo
						// with any other count is skipped without notice.
						LayoutInfo info = new LayoutInfo();
						String title = parser.getAttributeValue(0);
						String subtitle = parser.getAttributeValue(1);
						String width = parser.getAttributeValue(2);
						String height = parser.getAttributeValue(3);
						String x = parser.getAttributeValue(4);
						String y = parser.getAttributeValue(5);

						info.setHeight(Integer.parseInt(height));
						info.setWidth(Integer.parseInt(width));
						info.setSubtitle(subtitle);
						info.setTitle(title);
						info.setY(Integer.parseInt(y));
						info.setX(Integer.parseInt(x));
						mapInfos.add(info);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
			result.setMapInfos(mapInfos);
			result.setTowers(towers);
			result.setDoors(doors);
			result.setDoorInLists(doorInLists);
			result.setTowerIndexMap(towerIndexMap);
			return result;
		} catch (XmlPullParserException e) {

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after a parse error, which is swallowed silently, or after an I/O error, which
		// is printed.
		return null;
	}
}
