/*
 * The shapes as fixed block tables. cells computes each rotation on demand from the entry offsets
 * and never caches it, and every call returns new arrays.
 */
package org.zenravo;

/**
 * The seven shapes. Each holds its four blocks as {dx, dy} offsets for the orientation in which it
 * enters, inside a square of its own size at the top-left of the 4x4 box; turning rotates them
 * inside that square.
 */
public enum ShapeType {
	/**
	 * Arguments are the square size followed by four {dx, dy} pairs; I's blocks lie along row 1 of
	 * its 4x4 square.
	 */
	I(4, 0, 1, 1, 1, 2, 1, 3, 1),
	O(2, 0, 0, 1, 0, 0, 1, 1, 1),
	T(3, 1, 0, 0, 1, 1, 1, 2, 1),
	S(3, 1, 0, 2, 0, 0, 1, 1, 1),
	Z(3, 0, 0, 1, 0, 1, 1, 2, 1),
	J(3, 0, 0, 0, 1, 1, 1, 2, 1),
	L(3, 2, 0, 0, 1, 1, 1, 2, 1);

	private final int size;
	private final int[] offsets;

	ShapeType(int size, int... offsets) {
		this.size = size;
		this.offsets = offsets;
	}

	/**
	 * The four blocks after turning the entry orientation a quarter clockwise orientation times
	 * (taken modulo 4).
	 */
	public int[][] cells(int orientation) {
		int[][] cells = new int[4][];
		for (int i = 0; i < 4; i++) {
			int x = offsets[2 * i], y = offsets[2 * i + 1];
			for (int turn = Math.floorMod(orientation, 4); turn > 0; turn--) {
				int previousX = x;
				// One clockwise quarter turn inside a size x size square maps (x, y) to (size - 1
				// - y, x); T's block (1, 0) with size 3 goes to (2, 1).
				x = size - 1 - y;
				y = previousX;
			}
			cells[i] = new int[] { x, y };
		}
		return cells;
	}
}
