/*
 * Exercises `ClojureAIKernel` on small fields. It covers the best and worst placements, which
 * slots each movement mode can reach, plans over a queue of shapes, and the blocked-entry result.
 * It also checks that Clojure functions rebound at run time in the kernel's namespace replace the
 * default behaviour. Each rebinding is undone in a `finally` block so later tests see the
 * defaults.
 */
package org.zenravo.clj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.zenravo.clj.ClojureFitnessTest.define;

import java.util.List;
import java.util.Set;

import clojure.lang.RT;
import clojure.lang.Var;

import org.junit.Test;
import org.zenravo.Field;
import org.zenravo.PlayerActionNode;
import org.zenravo.ShapeType;
import org.zenravo.ai.Context;
import org.zenravo.ai.Decision;
import org.zenravo.ai.QueueContext;

public class ClojureAIKernelTest {

	/**
	 * The namespace whose vars are rebound to change the kernel's methods.
	 */
	private static final String NS = "org.zenravo.clj.ClojureAIKernel";

	/** A 10x20 field whose bottom rows are full but for one column. */
	private static Field well(int rows, int column, ShapeType shape) {
		Field field = new Field(10, 20);
		for (int y = 20 - rows; y < 20; y++)
			for (int x = 0; x < 10; x++)
				if (x != column)
					field.set(x, y, Field.SOLID);
		field.setShape(shape);
		return field;
	}

	@Test
	public void dropsTheIIntoTheGapAndClearsTheRows() {
		ClojureAIKernel kernel = new ClojureAIKernel();
		assertTrue(kernel.getFitness() instanceof ClojureFitness);
		Decision best = kernel.bestFor(well(4, 7, ShapeType.I));
		assertEquals(ShapeType.I, best.getType());
		assertEquals(new Field(10, 20).toString(), best.getField().toString());
		assertEquals(0, best.getScore(), 0);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void movementModesDecideWhichSlotsAreReached() {
		ClojureAIKernel kernel = new ClojureAIKernel();
		Field field = new Field(10, 20);
		for (int x = 0; x < 4; x++)
			field.set(x, 17, Field.SOLID);
		field.setShape(ShapeType.O);
		// Row 17 is SOLID in columns 0 to 3, so this slot under the overhang can only be reached
		// by moving sideways below the row.
		PlayerActionNode underOverhang = new PlayerActionNode(ShapeType.O, 0, 18, 0);
		assertTrue(kernel.allPathsFrom(field).containsKey(underOverhang));
		List<PlayerActionNode> path = kernel.pathsTo(field, underOverhang);
		assertEquals(field.spawn(), path.get(0));
		assertEquals(underOverhang, path.get(path.size() - 1));
		// Every step of the returned path must be a single move or turn from the step before it.
		for (int i = 1; i < path.size(); i++) {
			PlayerActionNode from = path.get(i - 1);
			assertTrue(Set.of(from.left(), from.right(), from.down(), from.rotateClockwise(),
					from.rotateCounterClockwise()).contains(path.get(i)));
		}

		kernel.setHardDropOnly(true);
		// Without sideways moves after the drop, the slot under the overhang is unreachable and no
		// path is returned.
		assertFalse(kernel.allPathsFrom(field).containsKey(underOverhang));
		assertEquals(List.of(), kernel.pathsTo(field, underOverhang));

		// on an empty floor a T can't turn, so high gravity locks it only as it entered
		field = new Field(10, 20);
		field.setShape(ShapeType.T);
		kernel.setHardDropOnly(false);
		Set<PlayerActionNode> normal = kernel.allPathsFrom(field).keySet();
		assertTrue(normal.stream().anyMatch(node -> node.getOrientation() != 0));
		kernel.setHighGravity(true);
		Set<PlayerActionNode> high = kernel.allPathsFrom(field).keySet();
		// One locked position for each of the eight columns where the unturned T fits across the
		// 10-wide floor.
		assertEquals(8, high.size());
		assertTrue(high.stream().allMatch(node -> node.getOrientation() == 0 && node.getY() == 18));
		kernel.setHardDropOnly(true);
		// With high gravity on, also turning on hard drop leaves the reachable set unchanged.
		assertEquals("high gravity wins", high, kernel.allPathsFrom(field).keySet());
	}

	@Test
	public void worstForADeepWellIsNotTheI() {
		// The context has no current shape, and the well is eight deep in the last column.
		assertNotEquals(ShapeType.I, new ClojureAIKernel().worstFor(new Context(well(8, 9, null))).getType());
	}

	@Test
	public void queuePlanPlacesEachShapeInOrderAndCarriesTheLastScore() {
		ClojureAIKernel kernel = new ClojureAIKernel();
		Decision plan = kernel.bestFor(new QueueContext(well(2, 0, ShapeType.T), List.of(ShapeType.I, ShapeType.O)));
		// The plan is a chain of decisions linked through `getDeeper`: first the current T, then
		// each queued shape in turn.
		Decision last = plan.getDeeper().getDeeper();
		assertEquals(List.of(ShapeType.T, ShapeType.I, ShapeType.O),
				List.of(plan.getType(), plan.getDeeper().getType(), last.getType()));
		// Each deeper field is the field before it with the deeper node placed.
		assertEquals(plan.getField().place(plan.getDeeper().getNode()).toString(), plan.getDeeper().getField().toString());
		assertNull(last.getDeeper());
		assertEquals(kernel.getFitness().score(last.getField()), last.getScore(), 0);
		assertEquals(last.getScore(), plan.getScore(), 0);
	}

	@Test
	public void blockedEntryGivesNoPlace() {
		// All 20 rows are SOLID except column 4, so the shape can't even enter the field.
		Field field = well(20, 4, ShapeType.T);
		Decision decision = new ClojureAIKernel().bestFor(field);
		assertNull(decision.getNode());
		assertNull(decision.getField());
		assertEquals(Double.POSITIVE_INFINITY, decision.getScore(), 0);
	}

	@Test
	public void bestForFunctionsDefinedAtRunTimeAreUsed() {
		ClojureAIKernel kernel = new ClojureAIKernel();
		Field field = well(4, 7, ShapeType.I);
		PlayerActionNode engineChoice = kernel.bestFor(field).getNode();
		try {
			// Two arities: the context-only call returns score -1.0, and the call with a shape
			// returns -2.0.
			define(NS, "-bestFor", "(fn ([k c] (org.zenravo.ai.Decision. nil nil nil -1.0))"
					+ " ([k c t] (org.zenravo.ai.Decision. t nil nil -2.0)))");
			assertEquals(-1.0, kernel.bestFor(field).getScore(), 0);
			assertEquals(-2.0, kernel.bestFor(new Context(field), ShapeType.O).getScore(), 0);
			// The Field-specific var takes precedence for the Field overload only, while the
			// Context call still uses `-bestFor`.
			define(NS, "-bestFor-Field", "(fn [k f] (org.zenravo.ai.Decision. nil nil nil -3.0))");
			assertEquals(-3.0, kernel.bestFor(field).getScore(), 0);
			assertEquals(-1.0, kernel.bestFor(new Context(field)).getScore(), 0);
			// `superBestFor` bypasses the rebound functions and gives the engine's own choice.
			assertEquals(engineChoice, kernel.superBestFor(new Context(field), ShapeType.I).getNode());
		} finally {
			// Binding "nil" restores the default behaviour, as the check after the `finally` block
			// confirms.
			define(NS, "-bestFor", "nil");
			define(NS, "-bestFor-Field", "nil");
		}
		assertEquals(engineChoice, kernel.bestFor(field).getNode());
	}

	@Test
	public void constructorRequiresPostInit() {
		Var postInit = RT.var(NS, "-post-init");
		Object defined = postInit.getRawRoot();
		postInit.bindRoot(null);
		try {
			// With `-post-init` unbound, construction fails with UnsupportedOperationException.
			assertThrows(UnsupportedOperationException.class, ClojureAIKernel::new);
		} finally {
			postInit.bindRoot(defined);
		}
	}
}
