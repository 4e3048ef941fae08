/*
 * One grid cell in the path search: its x and y, the parent it was reached from, the G cost so
 * far, and an F cost that first holds the heuristic.
 */
package com.zenrevio.map;

class Node {

	private int fCost;
	private int gCost;
	private int x, y;
	private Node parent;

	public Node(int x, int y, Node parent) {
		this.x = x;
		this.y = y;
		this.parent = parent;
	}

	public int getX() {
		return x;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public void setGCost(int g) {
		this.gCost = g;
	}

	public int getY() {
		return y;
	}

	
	public void setFCost(int fCost) {
		this.fCost = fCost;
	}

	public Node getParent() {
		return parent;
	}

	public int getGCost() {
		return this.gCost;
	}

	public int getFCost() {
		return this.fCost;
	}

}
