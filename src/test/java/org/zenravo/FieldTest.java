/*
 * Checks `Field.fits` against walls, floor and occupied cells, and checks that `place` returns a
 * new field with full rows removed.
 */
package org.zenravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FieldTest {

	/**
	 * Each character's position in ".#x?" becomes the cell value, and the width is taken from the
	 * first row.
	 */
	private static Field parse(String rows) {
		String[] lines = rows.split("\n");
		Field field = new Field(lines[0].length(), lines.length);
		for (int y = 0; y < lines.length; y++)
			for (int x = 0; x < lines[y].length(); x++)
				field.set(x, y, ".#x?".indexOf(lines[y].charAt(x)));
		return field;
	}

	@Test
	public void fitsInsideWallsAndFloorAndOffSolidCells() {
		Field field = parse("....\n.x..\n...#\n....");
		// O: blocks at (0,0) (1,0) (0,1) (1,1) of its box
		assertTrue(field.fits(new PlayerActionNode(ShapeType.O, 0, 0, 0)));
		assertFalse("left wall", field.fits(new PlayerActionNode(ShapeType.O, -1, 0, 0)));
		assertFalse("right wall", field.fits(new PlayerActionNode(ShapeType.O, 3, 0, 0)));
		assertFalse("top", field.fits(new PlayerActionNode(ShapeType.O, 0, -1, 0)));
		assertFalse("floor", field.fits(new PlayerActionNode(ShapeType.O, 0, 3, 0)));
		assertTrue("on the floor", field.fits(new PlayerActionNode(ShapeType.O, 0, 2, 0)));
		// The O at (2,1) would cover (3,2), which is '#'.
		assertFalse("on a SOLID cell", field.fits(new PlayerActionNode(ShapeType.O, 2, 1, 0)));
		// The O at (1,0) covers (1,1), which holds the painted 'x'.
		assertTrue("a painted cell counts as empty", field.fits(new PlayerActionNode(ShapeType.O, 1, 0, 0)));
		// I stands upright in its third column after a clockwise quarter turn, and again after five
		assertTrue(field.fits(new PlayerActionNode(ShapeType.I, 0, 0, 1)));
		assertFalse(field.fits(new PlayerActionNode(ShapeType.I, 0, 0, 5).right()));
	}

	@Test
	public void placeLocksBlocksAndClearsFullRows() {
		Field field = parse("....\n#...\n###.\n#.#.");
		field.setShape(ShapeType.I);
		String before = field.toString();
		Field once = field.place(new PlayerActionNode(ShapeType.I, 1, 0, 1));
		assertEquals("....\n...#\n#..#\n#.##\n", once.toString());
		assertNull(once.getShape());
		assertEquals("the field placed on is unchanged", before, field.toString());
		assertEquals(ShapeType.I, field.getShape());

		Field twice = parse("....\n.#..\n.###\n.###");
		assertEquals("....\n....\n#...\n##..\n", twice.place(new PlayerActionNode(ShapeType.I, -2, 0, 1)).toString());
	}
}
