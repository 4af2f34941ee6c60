/*
 * Scores a field by counting covered holes, one-wide wells and column heights. Each count is
 * weighted by 8, 3 and 1.
 */
package org.zenravo.fitness;

import org.zenravo.Field;

/**
 * Weighs the cells covered by a SOLID cell (impossible), the cells of one-wide wells (unlikely) and
 * the sum of the column heights.
 */
public class DefaultFitness extends AbstractFitness {

	public DefaultFitness() {
		super(new double[] { 8, 3, 1 });
	}

	@Override
	public void paintImpossibles(Field field) {
		// Columns are scanned top-down. Once a SOLID cell is seen, every EMPTY cell below it
		// becomes IMPOSSIBLE.
		for (int x = 0; x < field.getWidth(); x++) {
			boolean covered = false;
			for (int y = 0; y < field.getHeight(); y++) {
				covered |= field.get(x, y) == Field.SOLID;
				if (covered && field.get(x, y) == Field.EMPTY)
					field.set(x, y, Field.IMPOSSIBLE);
			}
		}
	}

	@Override
	public void unpaintImpossibles(Field field) {
		replace(field, Field.IMPOSSIBLE, Field.EMPTY);
	}

	@Override
	public void paintUnlikelies(Field field) {
		// A cell becomes a well cell if it is EMPTY and both neighbours are walled. This pass uses
		// the IMPOSSIBLE marks painted just before, so it must run after `paintImpossibles`.
		for (int y = 0; y < field.getHeight(); y++)
			for (int x = 0; x < field.getWidth(); x++)
				if (field.get(x, y) == Field.EMPTY && walled(field, x - 1, y) && walled(field, x + 1, y))
					field.set(x, y, Field.UNLIKELY);
	}

	@Override
	public void unpaintUnlikelies(Field field) {
		replace(field, Field.UNLIKELY, Field.EMPTY);
	}

	@Override
	public double scoreWithPaint(Field field) {
		double[] params = getParams();
		int impossibles = 0, unlikelies = 0, heights = 0;
		for (int x = 0; x < field.getWidth(); x++) {
			int height = 0;
			// Rows are scanned bottom-up, so the last assignment comes from the topmost SOLID
			// cell. For example, in a field 4 high, a top SOLID cell at y=1 gives height 3.
			for (int y = field.getHeight() - 1; y >= 0; y--) {
				if (field.get(x, y) == Field.SOLID)
					height = field.getHeight() - y;
				impossibles += field.get(x, y) == Field.IMPOSSIBLE ? 1 : 0;
				unlikelies += field.get(x, y) == Field.UNLIKELY ? 1 : 0;
			}
			heights += height;
		}
		return params[0] * impossibles + params[1] * unlikelies + params[2] * heights;
	}

	private static boolean walled(Field field, int x, int y) {
		// A column outside the field counts as a wall, so edge cells can form wells.
		if (x < 0 || x >= field.getWidth())
			return true;
		int cell = field.get(x, y);
		return cell == Field.SOLID || cell == Field.IMPOSSIBLE;
	}

	private static void replace(Field field, int from, int to) {
		for (int y = 0; y < field.getHeight(); y++)
			for (int x = 0; x < field.getWidth(); x++)
				if (field.get(x, y) == from)
					field.set(x, y, to);
	}
}
