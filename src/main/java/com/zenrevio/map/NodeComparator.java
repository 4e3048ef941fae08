/*
 * Orders Node objects by ascending F cost, so a sort puts the cheapest first.
 */
package com.zenrevio.map;

import java.util.Comparator;

class NodeComparator implements Comparator {


	public int compareByF(Node o1, Node o2) {
		return o1.getFCost() - o2.getFCost();
	}

	public int compare(Object obj1, Object obj2) {
		return compareByF((Node) obj1, (Node) obj2);
	}
}
