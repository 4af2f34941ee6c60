/*
 * Checks that `ClojureFitness` paints, weighs and unpaints cells the same way `DefaultFitness`
 * does, without marking the field passed in. It also checks that `-score` or `-scoreWithPaint`,
 * interned at run time in its namespace, replace the defaults until they are set back to nil.
 */
package org.zenravo.clj;

import static org.junit.Assert.assertEquals;

import clojure.lang.Compiler;
import clojure.lang.RT;

import org.junit.Test;
import org.zenravo.Field;

public class ClojureFitnessTest {

	/** Defines name in the namespace at run time, as a user would; "nil" removes it again. */
	static void define(String namespace, String name, String fn) {
		// Builds and evaluates the form (intern 'namespace 'name fn), so fn becomes the var's root
		// value.
		Compiler.eval(RT.readString("(intern '" + namespace + " '" + name + " " + fn + ")"));
	}

	/** A covered hole at (1,2); one-wide wells at (0,1), (0,2), (2,2) and (2,3). */
	private static Field field() {
		Field field = new Field(4, 4);
		int[][] solid = { { 1, 1 }, { 3, 2 }, { 0, 3 }, { 1, 3 }, { 3, 3 } };
		for (int[] cell : solid)
			field.set(cell[0], cell[1], Field.SOLID);
		return field;
	}

	@Test
	public void scoreWeighsImpossibleAndUnlikelyCellsAndHeights() {
		ClojureFitness fitness = new ClojureFitness();
		Field field = field();
		double[] weights = fitness.getParams();
		// one impossible cell, four unlikely ones, column heights 1 + 3 + 0 + 2
		assertEquals(weights[0] * 1 + weights[1] * 4 + weights[2] * 6, fitness.score(field), 1e-9);
		assertEquals("the field scored is not marked", field().toString(), field.toString());
	}

	@Test
	public void paintMarksHolesAndWellsAndUnpaintRestores() {
		ClojureFitness fitness = new ClojureFitness();
		Field field = field();
		fitness.paintImpossibles(field);
		assertEquals("....\n.#..\n.x.#\n##.#\n", field.toString());
		fitness.paintUnlikelies(field);
		// The cell (2,2) counts as a well because its left neighbour is the IMPOSSIBLE cell
		// painted before.
		assertEquals("....\n?#..\n?x?#\n##?#\n", field.toString());
		fitness.unpaintUnlikelies(field);
		assertEquals("....\n.#..\n.x.#\n##.#\n", field.toString());
		fitness.unpaintImpossibles(field);
		assertEquals(field().toString(), field.toString());
	}

	@Test
	public void functionsDefinedAtRunTimeReplaceTheDefaults() {
		ClojureFitness fitness = new ClojureFitness();
		try {
			define("org.zenravo.clj.ClojureFitness", "-score", "(fn [this field] 42)");
			assertEquals(42.0, fitness.score(field()), 0);
			define("org.zenravo.clj.ClojureFitness", "-score", "nil");
			// the default score hands the painted field to -scoreWithPaint
			define("org.zenravo.clj.ClojureFitness", "-scoreWithPaint", "(fn [this field] (.get field 1 2))");
			assertEquals(Field.IMPOSSIBLE, fitness.score(field()), 0);
		} finally {
			define("org.zenravo.clj.ClojureFitness", "-score", "nil");
			define("org.zenravo.clj.ClojureFitness", "-scoreWithPaint", "nil");
		}
		// With both vars back to nil, the score matches `DefaultFitness` on the same field.
		assertEquals(new org.zenravo.fitness.DefaultFitness().score(field()), fitness.score(field()), 0);
	}
}
