/*
 * Finds a route between two cells of an int grid by A* search; a 0 cell is blocked, and moves go
 * eight ways, costing 10 straight or 14 diagonal. findPath validates the endpoints, clears the
 * lists and runs search, which expands the front of the open list and re-sorts it by F cost.
 * buildPath then follows parent links back from the goal. The route lands in the public path list
 * as Points.
 */
package com.zenrevio.map;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class PathFinder {
	private List openList;
	private List closedList;
	private int[][] grid;
	private int height;
	private int width;
	private final int STRAIGHT_COST = 10;
	private final int DIAGONAL_COST = 14;
	public List path = new ArrayList();

	public PathFinder(int[][] grid, int width, int height) {
		this.grid = grid;
		this.width = width;
		this.height = height;
		this.openList = new ArrayList();
		this.closedList = new ArrayList();
	}

	private int indexOfNode(List list, int x, int y) {
		int index = -1;
		for (int i = 0; i < list.size(); i++) {
			Node node = (Node) list.get(i);
			if (node.getX() == x && node.getY() == y)
				return i;
		}
		return index;
	}

	private List search(Node node, Node goal) {
		List paths = new ArrayList();
		Node current = null;
		boolean found = false;

		// The goal counts as reached only once it is the cheapest open node; an emptied open list
		// yields an empty list.
		while (openList.size() > 0) {
			current = (Node) openList.get(0);
			if (current.getX() == goal.getX() && current.getY() == goal.getY()) {
				found = true;
				break;
			}

			if (current.getY() - 1 >= 0)
				expandNeighbor(current.getX(), current.getY() - 1, current, goal,
						STRAIGHT_COST);

			if (current.getY() + 1 < height)
				expandNeighbor(current.getX(), current.getY() + 1, current, goal,
						STRAIGHT_COST);

			if (current.getX() - 1 >= 0)
				expandNeighbor(current.getX() - 1, current.getY(), current, goal,
						STRAIGHT_COST);

			if (current.getX() + 1 < width)
				expandNeighbor(current.getX() + 1, current.getY(), current, goal,
						STRAIGHT_COST);

			if (current.getX() - 1 >= 0 && current.getY() - 1 >= 0) {
				expandNeighbor(current.getX() - 1, current.getY() - 1, current, goal,
						DIAGONAL_COST);
			}

			if (current.getX() - 1 >= 0 && current.getY() + 1 < height) {
				expandNeighbor(current.getX() - 1, current.getY() + 1, current, goal,
						DIAGONAL_COST);
			}

			if (current.getX() + 1 < width && current.getY() - 1 >= 0) {
				expandNeighbor(current.getX() + 1, current.getY() - 1, current, goal,
						DIAGONAL_COST);
			}

			if (current.getX() + 1 < width && current.getY() + 1 < height) {
				expandNeighbor(current.getX() + 1, current.getY() + 1, current, goal,
						DIAGONAL_COST);
			}
			// Current leaves the open list before sorting, so the next front is the cheapest node
			// not yet expanded.
			closedList.add(openList.remove(0));
			// sort open list by F cost
			Collections.sort(openList, new NodeComparator());

		}

		if (found) {
			buildPath(paths, current);
		}

		return paths;
	}

	/**
	 * Recursion reaches the start first, so nodes end up ordered from start to goal.
	 */
	private void buildPath(List nodes, Node node) {

		if (node.getParent() != null)
			buildPath(nodes, node.getParent());

		nodes.add(node);

	}

	/**
	 * Order matters: computeHeuristic overwrites the F cost with the heuristic, and computeF then
	 * adds G to it.
	 */
	private void evaluateNode(Node node, Node goal, int cost) {
		updateGCost(node, goal, cost);
		computeHeuristic(node, goal);
		computeF(node);
	}

	private boolean expandNeighbor(int x, int y, Node parent, Node goal,
			int cost) {
		boolean expand = false;
		Node node = new Node(x, y, parent);

		if (grid[x][y] == 0) {
			closedList.add(node);

		} else if (indexOfNode(closedList, x, y) == -1) {
			int index = indexOfNode(openList, x, y);

			// Node not found in open list
			if (index == -1) {
				node.setParent(parent);
				evaluateNode(node, goal, cost);
				openList.add(node);
			} else {
				Node exists = (Node) openList.get(index);
				// The node is replaced, keeping its slot, only when the new route is strictly
				// cheaper; the list is re-sorted after the whole expansion.
				if (parent.getGCost() + cost < exists.getGCost()) {
					node.setParent(parent);
					updateGCost(node, goal, cost);
					computeHeuristic(node, goal);
					computeF(node);
					openList.set(index, node);
				}
			}
			expand = true;
		}
		return expand;
	}

	/**
	 * Manhattan distance in cells, not scaled by 10: node (2,3) and goal (5,7) give 3+4 = 7, and
	 * with a G of 14, computeF yields F = 21.
	 */
	private void computeHeuristic(Node node, Node goal) {
		node.setFCost(Math.abs(node.getX() - goal.getX())
				+ Math.abs(node.getY() - goal.getY()));
	}


	private void computeF(Node node) {
		node.setFCost(node.getGCost() + node.getFCost());
	}

	private void updateGCost(Node node, Node goal, int cost) {
		if (node.getParent() == null)
			node.setGCost(cost);
		else
			node.setGCost(node.getParent().getGCost() + cost);

	}

	public int findPath(int sx, int sy, int dx, int dy) {

		int found = 0;
		if (sx < width && dx < width && sx >= 0 && dx >= 0 && sy < height
				&& dy < height && sy >= 0 && dy >= 0) {

			// A blocked start or goal returns -1, the same as out-of-range coordinates; 0 means no
			// route was found.
			if (grid[sx][sy] == 0 || grid[dx][dy] == 0)
				return -1;

			Node node = new Node(sx, sy, null);
			Node goal = new Node(dx, dy, null);

			// Each search starts afresh, and path holds only its own points.
			openList.clear();
			closedList.clear();
			path.clear();
			openList.add(node);
			List paths = search(node, goal);

			if (paths.size() == 0)
				return found;

			ListIterator iter = paths.listIterator();
			while (iter.hasNext()) {
				node = (Node) iter.next();
				// The grid array is the one given to the constructor, so the caller sees path
				// cells set to -1. They stay walkable, since only 0 blocks.
				grid[node.getX()][node.getY()] = -1;
				path.add(new Point(node.getX(), node.getY()));
			}
			found = 1;
		} else {
			return -1;
		}

		return found;

	}

}
