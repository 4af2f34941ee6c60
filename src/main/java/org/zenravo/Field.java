/*
 * A grid of cell marks stored as cells[y][x], plus the falling shape, with the checks a placement
 * search needs. spawn gives the entry node and fits says whether a node is legal. place returns
 * the field after a lock, which a search can call once per candidate because this field is never
 * changed. toString prints each mark as the character at that index in CELL_CHARS.
 */
package org.zenravo;

/**
 * The playing field: width x height cells, y = 0 the top row, and the shape that is falling.
 */
public class Field {

	public static final int EMPTY = 0;
	public static final int SOLID = 1;
	/** Paint mark: an empty cell under a SOLID one. */
	public static final int IMPOSSIBLE = 2;
	/** Paint mark: an empty cell in a one-wide well. */
	public static final int UNLIKELY = 3;

	/**
	 * Indexed by cell value, so EMPTY, SOLID, IMPOSSIBLE and UNLIKELY print as characters 0 to 3
	 * in that order; a stored value of 4 or more makes toString throw.
	 */
	private static final String CELL_CHARS = ".#x?";

	private final int width;
	private final int height;
	private final int[][] cells;
	private ShapeType shape;

	public Field(int width, int height) {
		this.width = width;
		this.height = height;
		// Rows come first: get and set take x then y but index [y][x], and neither checks bounds,
		// so an outside coordinate throws ArrayIndexOutOfBoundsException.
		this.cells = new int[height][width];
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int get(int x, int y) {
		return cells[y][x];
	}

	public void set(int x, int y, int cell) {
		cells[y][x] = cell;
	}

	public ShapeType getShape() {
		return shape;
	}

	public void setShape(ShapeType shape) {
		this.shape = shape;
	}

	public Field copy() {
		Field copy = new Field(width, height);
		for (int y = 0; y < height; y++)
			System.arraycopy(cells[y], 0, copy.cells[y], 0, width);
		copy.shape = shape;
		return copy;
	}

	/** The node where the falling shape enters, or null when there is none. */
	public PlayerActionNode spawn() {
		// Centres the 4-wide box: a width of 10 gives column (10 - 4) / 2 = 3, and a width of 9
		// gives 2 by integer division.
		return shape == null ? null : new PlayerActionNode(shape, (width - 4) / 2, 0, 0);
	}

	/** Whether every block of the node lies inside the field and on no SOLID cell. */
	public boolean fits(PlayerActionNode node) {
		for (int[] cell : node.getType().cells(node.getOrientation())) {
			int x = node.getX() + cell[0], y = node.getY() + cell[1];
			// Bounds are tested before the array read, so a block outside the field gives false
			// rather than throwing; IMPOSSIBLE and UNLIKELY count as free.
			if (x < 0 || x >= width || y < 0 || y >= height || cells[y][x] == SOLID)
				return false;
		}
		return true;
	}

	/**
	 * A new field with the node's blocks locked as SOLID, full rows removed and the rows above
	 * moved down, and no falling shape. This field is left as it was.
	 */
	public Field place(PlayerActionNode node) {
		Field placed = copy();
		placed.shape = null;
		for (int[] cell : node.getType().cells(node.getOrientation()))
			placed.cells[node.getY() + cell[1]][node.getX() + cell[0]] = SOLID;
		// kept is the next row to fill, counting up from the bottom. With height 4 and row 3 full,
		// rows 2, 1 and 0 move to 3, 2 and 1, and row 0 gets a new empty row.
		int kept = height;
		for (int y = height - 1; y >= 0; y--) {
			boolean full = true;
			for (int cell : placed.cells[y])
				full &= cell == SOLID;
			if (!full)
				placed.cells[--kept] = placed.cells[y];
		}
		while (kept > 0)
			placed.cells[--kept] = new int[width];
		return placed;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int[] row : cells) {
			for (int cell : row)
				text.append(CELL_CHARS.charAt(cell));
			text.append('\n');
		}
		return text.toString();
	}
}
