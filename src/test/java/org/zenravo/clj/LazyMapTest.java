/*
 * Checks `LazyMap`, a map whose values can be added as Clojure Delays. Each Delay runs the first
 * time its value is needed, and only once. `get` forces a single key, while `size` and `entrySet`
 * force every pending value. `put` is refused. The map's entry set comes from the `-entrySet` var
 * in its namespace.
 */
package org.zenravo.clj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import clojure.lang.AFn;
import clojure.lang.Delay;
import clojure.lang.RT;
import clojure.lang.Var;

import org.junit.Test;

public class LazyMapTest {

	/**
	 * Wraps `value` in a Delay that counts in `runs` how often it is evaluated.
	 */
	private static Delay counted(AtomicInteger runs, Object value) {
		return new Delay(new AFn() {
			@Override
			public Object invoke() {
				runs.incrementAndGet();
				return value;
			}
		});
	}

	@Test
	public void lazyValueIsComputedOnceWhenFirstRead() {
		AtomicInteger runs = new AtomicInteger();
		LazyMap map = new LazyMap(new HashMap<>(Map.of("ready", 1)));
		map.lazyPut("lazy", counted(runs, 2));
		assertTrue(map.containsKey("lazy"));
		// `containsKey` finds the pending key without running its Delay.
		assertEquals(0, runs.get());
		assertEquals(2, map.get("lazy"));
		assertEquals(2, map.get("lazy"));
		// The second read returns the cached value, so the count stays at 1.
		assertEquals(1, runs.get());
		assertNull(map.get("absent"));
		assertFalse(map.containsKey("absent"));
		assertThrows(UnsupportedOperationException.class, () -> map.put("ready", 3));
	}

	@Test
	public void sizeAndEntrySetForceEveryPendingValue() {
		AtomicInteger runs = new AtomicInteger();
		LazyMap map = new LazyMap(new HashMap<>(Map.of("ready", 1)));
		map.lazyPut("a", counted(runs, 2));
		// Lazily replaces the existing value 1 for "ready" with 3.
		map.lazyPut("ready", counted(runs, 3));
		assertEquals(2, map.size());
		// Both pending Delays ran to produce the size.
		assertEquals(2, runs.get());
		map.lazyPut("b", counted(runs, 4));
		assertEquals(Map.of("ready", 3, "a", 2, "b", 4).entrySet(), map.entrySet());
		// Only the Delay for "b" was still pending, so the count rises by one.
		assertEquals(3, runs.get());

		Var entrySet = RT.var("org.zenravo.clj.LazyMap", "-entrySet");
		Object defined = entrySet.getRawRoot();
		// With `-entrySet` unbound, `entrySet` throws instead of computing the entries some other
		// way.
		entrySet.bindRoot(null);
		try {
			assertThrows("no AbstractMap fallback", UnsupportedOperationException.class, map::entrySet);
		} finally {
			entrySet.bindRoot(defined);
		}
	}
}
