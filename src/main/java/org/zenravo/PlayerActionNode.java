/*
 * An immutable position that serves as a search state. Moves never look at the field, so callers
 * test each result with Field.fits. equals and hashCode cover all four fields, which lets nodes
 * work as map keys for the search's visited set and lock table.
 */
package org.zenravo;

import java.util.Objects;

/**
 * Where the falling shape is: x and y of its box's top-left cell and its orientation (0 to 3).
 * Immutable; each move returns a new node.
 */
public class PlayerActionNode {

	private final ShapeType type;
	private final int x;
	private final int y;
	private final int orientation;

	public PlayerActionNode(ShapeType type, int x, int y, int orientation) {
		this.type = type;
		this.x = x;
		this.y = y;
		// Normalizing makes turns wrap, so -1 becomes 3 and 4 becomes 0; a node turned four times
		// equals the node it started as.
		this.orientation = Math.floorMod(orientation, 4);
	}

	public ShapeType getType() {
		return type;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getOrientation() {
		return orientation;
	}

	public PlayerActionNode left() {
		return new PlayerActionNode(type, x - 1, y, orientation);
	}

	public PlayerActionNode right() {
		return new PlayerActionNode(type, x + 1, y, orientation);
	}

	public PlayerActionNode down() {
		return new PlayerActionNode(type, x, y + 1, orientation);
	}

	public PlayerActionNode rotateClockwise() {
		return new PlayerActionNode(type, x, y, orientation + 1);
	}

	public PlayerActionNode rotateCounterClockwise() {
		return new PlayerActionNode(type, x, y, orientation - 1);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlayerActionNode))
			return false;
		PlayerActionNode node = (PlayerActionNode) other;
		// Identity comparison is enough for type because enum constants are singletons.
		return type == node.type && x == node.x && y == node.y && orientation == node.orientation;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, x, y, orientation);
	}

	@Override
	public String toString() {
		return type + " x=" + x + " y=" + y + " o=" + orientation;
	}
}
