/*
 * Builds a 10x20 field, asks the Clojure-backed kernel for best, path, worst and queue-planned
 * decisions, and then shows a LazyMap deferring a value. Constructing the kernel loads its
 * namespace and requires -init and -post-init, so it throws UnsupportedOperationException when
 * either is undefined.
 */
package org.zenravo.clj;

import java.util.HashMap;
import java.util.List;

import clojure.lang.AFn;
import clojure.lang.Delay;

import org.zenravo.Field;
import org.zenravo.ShapeType;
import org.zenravo.ai.Context;
import org.zenravo.ai.Decision;
import org.zenravo.ai.QueueContext;

/**
 * A game's part: the kernel chooses where the falling shape goes, and a LazyMap computes a value
 * when it is first read.
 */
public class Example {

	public static void main(String[] args) {
		Field field = new Field(10, 20);
		// Row 19 is solid except column 4, and row 18 has solid cells only at columns 0 and 9.
		for (int x = 0; x < 10; x++)
			if (x != 4)
				field.set(x, 19, Field.SOLID);
		field.set(0, 18, Field.SOLID);
		field.set(9, 18, Field.SOLID);
		field.setShape(ShapeType.T);
		System.out.println("Field with a falling " + field.getShape() + ":\n" + field);

		ClojureAIKernel kernel = new ClojureAIKernel();
		Decision best = kernel.bestFor(field);
		System.out.println("Best decision: " + best);
		// pathsTo reruns the whole search; a decision with no lock has a null node and gives an
		// empty list.
		System.out.println("Path: " + kernel.pathsTo(field, best.getNode()));
		System.out.println("Field after it:\n" + best.getField());
		System.out.println("Worst shape for this field: " + kernel.worstFor(new Context(field)));
		System.out.println("Plan for T, then I and O: "
				+ kernel.bestFor(new QueueContext(field, List.of(ShapeType.I, ShapeType.O))));

		// The HashMap given here holds the ready values.
		LazyMap map = new LazyMap(new HashMap<>());
		map.lazyPut("answer", new Delay(new AFn() {
			@Override
			public Object invoke() {
				System.out.println("computing answer");
				return 42;
			}
		}));
		// A pending key counts as present without being forced, so nothing is computed yet.
		System.out.println("lazyPut done, contains answer: " + map.containsKey("answer"));
		// A Delay runs its body at most once, so "computing answer" can print only once across
		// both reads.
		System.out.println("first read: " + map.get("answer"));
		System.out.println("second read: " + map.get("answer"));
	}
}
